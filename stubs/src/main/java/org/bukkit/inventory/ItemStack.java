// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final Material type;
	ItemMeta meta;
	public ItemStack(Material type) { this.type = type; }
	public Material getType() { return type; }
	/**
	 * Returns the stored meta itself, unlike Bukkit, which returns a copy, so edits here change
	 * the item without setItemMeta.
	 */
	public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta; }
	public boolean setItemMeta(ItemMeta m) { meta = m; return true; }
	public boolean hasItemMeta() { return meta != null; }
}
