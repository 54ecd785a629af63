/*
 * Turns a primed explosion into a single dropped diamond with no blast. It sends a particle
 * packet, built through the plugin's reflection helper, to every online player. The recipe wraps
 * TNT in coal blocks and one piece of coal.
 */
package nabo.MoreTNT.types;

import nabo.MoreTNT.MoreTNT;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class TypeCompression extends ExplosionType
{

  public void onExplode(ExplosionPrimeEvent event)
  {
    // Create a compressed diamond
    event.setCancelled(true);
    // Cancelling first stops the blast damage, and the diamond drops at the primed entity's
    // location.
    event.getEntity().getWorld().dropItem(event.getEntity().getLocation(), new ItemStack(Material.DIAMOND));
    // Fun Particle Effects!
    Object packet = MoreTNT.plugin.reflections.getObject("net.minecraft.server.version.PacketPlayOutWorldParticles", "iconcrack_264_0", (float)event.getEntity().getLocation().getX(), (float)event.getEntity().getLocation().getY(), (float)event.getEntity().getLocation().getZ(), (float)2.5, (float)2.5, (float)2.5, (float)0, 1000);
    // One packet is built before the loop and shared by all players. Each player's server handle
    // is reached by casting to CraftPlayer, calling getHandle and reading its playerConnection
    // field.
    for(Player p : Bukkit.getServer().getOnlinePlayers())
    {
      Object craftplayer= MoreTNT.plugin.reflections.getClass("org.bukkit.craftbukkit.version.entity.CraftPlayer").cast(p);
      Object handle = MoreTNT.plugin.reflections.invokeMethod(craftplayer, "getHandle", null);
      Object connection = MoreTNT.plugin.reflections.getField(handle, "playerConnection");
      MoreTNT.plugin.reflections.invokeMethod(connection, "sendPacket", packet);
    }
  }

  public Recipe getRecipe()
  {
    ShapedRecipe shape = new ShapedRecipe(getItemStack());
    // Rows run top to bottom: coal block, coal, coal block; coal block, TNT, coal block; then
    // three coal blocks, which makes seven coal blocks.
    shape.shape("BCB","BTB","BBB");
    shape.setIngredient('B', Material.COAL_BLOCK);
    shape.setIngredient('C', Material.COAL);
    shape.setIngredient('T', Material.TNT);
    return shape;
  }

}
