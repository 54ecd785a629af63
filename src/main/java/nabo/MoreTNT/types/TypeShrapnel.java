/*
 * Defines the shrapnel explosive. When it explodes, it builds one crit particle packet and sends
 * it to every online player by reflection. It then fires 26 arrows from the TNT's location, one
 * along each direction whose components are -1, 0 or 1, leaving out the zero vector. getRecipe
 * makes the item from TNT surrounded by flint and arrows.
 */
package nabo.MoreTNT.types;

import nabo.MoreTNT.MoreTNT;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.util.Vector;

public class TypeShrapnel extends ExplosionType
{

  public void onExplode(ExplosionPrimeEvent event)
  {
    // The explosion goes ahead, with shrapnel
    Location loc = event.getEntity().getLocation();
    // Fun Particle Effects!
    Object packet = MoreTNT.plugin.reflections.getObject("net.minecraft.server.version.PacketPlayOutWorldParticles", "crit", (float)loc.getX(), (float)loc.getY(), (float)loc.getZ(), (float)2.5, (float)2.5, (float)2.5, (float)0, 1000);
    for(Player p : Bukkit.getServer().getOnlinePlayers())
    {
      // Reflection gives access to CraftPlayer.getHandle and its playerConnection field; the same
      // packet object goes to every player.
      Object craftplayer= MoreTNT.plugin.reflections.getClass("org.bukkit.craftbukkit.version.entity.CraftPlayer").cast(p);
      Object handle = MoreTNT.plugin.reflections.invokeMethod(craftplayer, "getHandle", null);
      Object connection = MoreTNT.plugin.reflections.getField(handle, "playerConnection");
      MoreTNT.plugin.reflections.invokeMethod(connection, "sendPacket", packet);
    }
    // Fire arrows outwards in every direction around the TNT
    for(int a = -1; a <= 1; a++)
    {
      for(int b = -1; b <= 1; b++)
      {
        for(int c = -1; c <= 1; c++)
        {
          // Leaving out a = b = c = 0, which has no direction, turns the 27 combinations into 26
          // arrows.
          if(a != 0 || b != 0 || c != 0)
          {
            event.getEntity().getWorld().spawnArrow(loc, new Vector(a, b, c), 2, 12);
          }
        }
      }
    }
  }

  public Recipe getRecipe()
  {
    ShapedRecipe shape = new ShapedRecipe(getItemStack());
    // Corners are flint, edges are arrows and the centre is TNT, for 4 flint, 4 arrows and 1 TNT.
    shape.shape("FAF","ATA","FAF");
    shape.setIngredient('F', Material.FLINT);
    shape.setIngredient('A', Material.ARROW);
    shape.setIngredient('T', Material.TNT);
    return shape;
  }

}
