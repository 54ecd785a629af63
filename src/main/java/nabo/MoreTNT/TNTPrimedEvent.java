/*
 * Bukkit event that carries a primed TNT entity and the block coordinates it was found at.
 */
package nabo.MoreTNT;

import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TNTPrimedEvent extends Event {

	/**
	 * Both handler getters return this one static list, as Bukkit requires of each event class.
	 */
	private static final HandlerList handlers = new HandlerList();
	TNTPrimed tnt;
	int x, y, z;

	public TNTPrimedEvent(TNTPrimed tnt, int x, int y, int z) {
		this.tnt = tnt;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
