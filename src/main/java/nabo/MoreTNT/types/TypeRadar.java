/*
 * Cancels a primed explosion and instead shows portal particles to all online players. It then
 * sends the player recorded on the entity the names and block coordinates of every player within
 * 15 blocks in the same world. The recipe surrounds TNT with redstone and ender pearls.
 */
package nabo.MoreTNT.types;

import nabo.MoreTNT.MoreTNT;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class TypeRadar extends ExplosionType
{

  public void onExplode(ExplosionPrimeEvent event)
  {
    event.setCancelled(true);
    // The first value stored under the "Player" metadata key is read as a name and looked up among
    // online players. That player receives the report below.
    Player player = Bukkit.getPlayer(event.getEntity().getMetadata("Player").get(0).asString());
    // Play particle effect to all players
    Object packet = MoreTNT.plugin.reflections.getObject("net.minecraft.server.version.PacketPlayOutWorldParticles", "portal", (float)event.getEntity().getLocation().getX(), (float)event.getEntity().getLocation().getY(), (float)event.getEntity().getLocation().getZ(), (float)15, (float)15, (float)15, (float)0, 2000);
    // Iterate through all players, find all players within range (15 blocks) and relay their coordinates to @player
    for(Player p : Bukkit.getServer().getOnlinePlayers())
    {
      Object craftplayer= MoreTNT.plugin.reflections.getClass("org.bukkit.craftbukkit.version.entity.CraftPlayer").cast(p);
      Object handle = MoreTNT.plugin.reflections.invokeMethod(craftplayer, "getHandle", null);
      Object connection = MoreTNT.plugin.reflections.getField(handle, "playerConnection");
      MoreTNT.plugin.reflections.invokeMethod(connection, "sendPacket", packet);
      // The world check must come first, since Location.distance throws when the two locations are
      // in different worlds. The player who set off the TNT is listed too if within range.
      if(p.getWorld().equals(event.getEntity().getWorld()) && p.getLocation().distance(event.getEntity().getLocation()) <= 15 && event.getEntity().hasMetadata("Player"))
      {
        // Block coordinates are sent, so a player standing at x 10.7 is reported as 10.
        player.sendMessage(p.getDisplayName() + ": " + p.getLocation().getBlockX() + ", " + p.getLocation().getBlockY() + ", " + p.getLocation().getBlockZ());
      }
    }
  }

  public Recipe getRecipe()
  {
    ShapedRecipe shape = new ShapedRecipe(getItemStack());
    // Redstone fills the corners and ender pearls fill the edges around the central TNT.
    shape.shape("RPR","PTP","RPR");
    shape.setIngredient('R', Material.REDSTONE);
    shape.setIngredient('P', Material.ENDER_PEARL);
    shape.setIngredient('T', Material.TNT);
    return shape;
  }

}
