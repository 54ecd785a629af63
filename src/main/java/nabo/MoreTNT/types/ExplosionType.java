/*
 * Base for custom TNT kinds, where each subclass gives a crafting recipe and its own reaction to
 * the prime event. The shared method builds the plain TNT item that marks each kind with a lore
 * line taken from the subclass name.
 */
package nabo.MoreTNT.types;

import java.util.ArrayList;
import java.util.logging.Level;

import nabo.MoreTNT.MoreTNT;

import org.bukkit.Material;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class ExplosionType
{

  public abstract void onExplode(ExplosionPrimeEvent event);
  public abstract Recipe getRecipe();
  public ItemStack getItemStack()
  {
    // The package prefix plus "Type" is stripped from the class name, so TypeToxic gives "Toxic
    // Explosive". A class outside that package keeps its full name.
    String displayName = getClass().getName().replace("nabo.MoreTNT.types.Type", "") + " Explosive";
    MoreTNT.plugin.getLogger().log(Level.INFO, displayName);
    ArrayList<String> lore = new ArrayList<String>();
    lore.add(displayName);
    // The lore line is the only thing that sets this TNT apart from ordinary TNT.
    ItemStack CustomItem = new ItemStack(Material.TNT);
    ItemMeta meta = CustomItem.getItemMeta();
    meta.setLore(lore);
    CustomItem.setItemMeta(meta);
    return CustomItem;
  }

}
