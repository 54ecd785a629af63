/*
 * Cancels a primed explosion and gives nausea to nearby living entities. It shows explosion
 * particles to every online player and plays a low creeper hiss at the spot. The recipe surrounds
 * TNT with rotten flesh and spider eyes.
 */
package nabo.MoreTNT.types;

import java.util.List;

import nabo.MoreTNT.MoreTNT;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TypeToxic extends ExplosionType
{

  public void onExplode(ExplosionPrimeEvent event)
  {
    // Cancelling removes the blast, so the potion effect and sound are the only results.
    event.setCancelled(true);
    // Add confusion to all living entities near the explosion
    List<Entity> entities = event.getEntity().getWorld().getEntities();
    // The exact position is cast to float because the particle packet takes float coordinates.
    float x = (float)event.getEntity().getLocation().getX();
    float y = (float)event.getEntity().getLocation().getY();
    float z = (float)event.getEntity().getLocation().getZ();
    // Fun Particle Effects!
    Object packet = MoreTNT.plugin.reflections.getObject("net.minecraft.server.version.PacketPlayOutWorldParticles", "explode", x, y, z, (float)2.5, (float)2.5, (float)2.5, (float)0, 1000);
    for(Player p : Bukkit.getServer().getOnlinePlayers())
    {
      Object craftplayer= MoreTNT.plugin.reflections.getClass("org.bukkit.craftbukkit.version.entity.CraftPlayer").cast(p);
      Object handle = MoreTNT.plugin.reflections.invokeMethod(craftplayer, "getHandle", null);
      Object connection = MoreTNT.plugin.reflections.getField(handle, "playerConnection");
      MoreTNT.plugin.reflections.invokeMethod(connection, "sendPacket", packet);
    }
    // The entity list comes from the primed entity's own world, so the distance call never
    // compares locations in two worlds.
    for(Entity e : entities)
    {
      // The primed entity is not a LivingEntity, so it is skipped. Affected entities get CONFUSION
      // for 200 ticks, about ten seconds at 20 ticks per second, at amplifier 1, which is level
      // II.
      if(e.getLocation().distance(event.getEntity().getLocation()) <= 5 && e instanceof LivingEntity)
      {
        ((LivingEntity)e).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 1));
      }
    }
    // Make a sound to go with our fun toxic explosion
    event.getEntity().getWorld().playSound(event.getEntity().getLocation(), Sound.CREEPER_HISS, 2, (float) 0.5);
  }

  public Recipe getRecipe()
  {
    ShapedRecipe shape = new ShapedRecipe(getItemStack());
    // Rotten flesh fills the corners and spider eyes fill the edges around the central TNT.
    shape.shape("FSF","STS","FSF");
    shape.setIngredient('F', Material.ROTTEN_FLESH);
    shape.setIngredient('S', Material.SPIDER_EYE);
    shape.setIngredient('T', Material.TNT);
    return shape;
  }

}
