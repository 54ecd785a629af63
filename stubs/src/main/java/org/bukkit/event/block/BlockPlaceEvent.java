// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.ItemStack;

/**
 * Cannot be cancelled, unlike Bukkit's BlockPlaceEvent, so a handler cannot stop the placement
 * here.
 */
public class BlockPlaceEvent extends Event {
	static final HandlerList handlers = new HandlerList();
	final Block block;
	final ItemStack item;
	final Player player;
	public BlockPlaceEvent(Block block, ItemStack item, Player player) { this.block = block; this.item = item; this.player = player; }
	public Block getBlockPlaced() { return block; }
	public ItemStack getItemInHand() { return item; }
	public Player getPlayer() { return player; }
	public HandlerList getHandlers() { return handlers; }
}
