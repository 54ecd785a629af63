// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	final ItemStack item;
	public Item(Location l, ItemStack item) { super(EntityType.DROPPED_ITEM, l); this.item = item; }
	public ItemStack getItemStack() { return item; }
}
