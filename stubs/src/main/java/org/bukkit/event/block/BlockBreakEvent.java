// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

/**
 * Has no getPlayer and cannot be cancelled, unlike Bukkit's BlockBreakEvent.
 */
public class BlockBreakEvent extends Event {
	static final HandlerList handlers = new HandlerList();
	final Block block;
	final Player player;
	public BlockBreakEvent(Block block, Player player) { this.block = block; this.player = player; }
	public Block getBlock() { return block; }
	public HandlerList getHandlers() { return handlers; }
}
