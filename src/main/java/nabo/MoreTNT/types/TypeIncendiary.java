/*
 * Swaps a primed explosion for a burst of fire, with no blast. It sends flame and lava particle
 * packets to every online player, then sets fire in every air block of a cube around the entity.
 * The recipe surrounds TNT with obsidian, a lava bucket, blaze powder and flint and steel.
 */
package nabo.MoreTNT.types;

import nabo.MoreTNT.MoreTNT;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class TypeIncendiary extends ExplosionType
{

  public void onExplode(ExplosionPrimeEvent event)
  {
    // Cancelling prevents block damage, so the fire below is the only change to the world.
    event.setCancelled(true);
    World world = event.getEntity().getWorld();
    // The block coordinates are kept as ints for the cube loop and are also cast to float for the
    // packets. Because of this, the particles centre on the block corner, not on the entity's
    // exact position.
    final int x = event.getEntity().getLocation().getBlockX();
    final int y = event.getEntity().getLocation().getBlockY();
    final int z = event.getEntity().getLocation().getBlockZ();
    // Fun Particle Effects!
    Object packet = MoreTNT.plugin.reflections.getObject("net.minecraft.server.version.PacketPlayOutWorldParticles", "flame", (float)x, (float)y, (float)z, (float)2.5, (float)2.5, (float)2.5, (float)0, 1000);
    // A second packet is needed because each particle packet carries only one particle name.
    Object packet2 = MoreTNT.plugin.reflections.getObject("net.minecraft.server.version.PacketPlayOutWorldParticles", "lava", (float)x, (float)y, (float)z, (float)2.5, (float)2.5, (float)2.5, (float)0, 1000);
    for(Player p : Bukkit.getServer().getOnlinePlayers())
    {
      Object craftplayer= MoreTNT.plugin.reflections.getClass("org.bukkit.craftbukkit.version.entity.CraftPlayer").cast(p);
      Object handle = MoreTNT.plugin.reflections.invokeMethod(craftplayer, "getHandle", null);
      Object connection = MoreTNT.plugin.reflections.getField(handle, "playerConnection");
      MoreTNT.plugin.reflections.invokeMethod(connection, "sendPacket", packet);
      MoreTNT.plugin.reflections.invokeMethod(connection, "sendPacket", packet2);
    }
    // Actually spawn the fire blocks
    for(int a = -5; a <= 5; a++)
    {
      // With offsets from -5 to 5 inclusive on each axis, the cube is 11 by 11 by 11, which is
      // 1331 blocks centred on the entity's block.
      for(int b = -5; b <= 5; b++)
      {
        for(int c = -5; c <= 5; c++)
        {
          Block block = world.getBlockAt(x+a, y+b, z+c);
          // Only air becomes fire, so solid blocks, liquids and existing fire are left as they
          // are.
          if(block.getType() == Material.AIR)
          {
            block.setType(Material.FIRE);
          }
        }
      }
    }
  }

  public Recipe getRecipe()
  {
    ShapedRecipe shape = new ShapedRecipe(getItemStack());
    // The rows put obsidian in the corners, the lava bucket above the TNT, blaze powder to its
    // sides and flint and steel below it.
    shape.shape("OLO","BTB","OFO");
    shape.setIngredient('O', Material.OBSIDIAN);
    shape.setIngredient('L', Material.LAVA_BUCKET);
    shape.setIngredient('B', Material.BLAZE_POWDER);
    shape.setIngredient('T', Material.TNT);
    shape.setIngredient('F', Material.FLINT_AND_STEEL);
    return shape;
  }

}
