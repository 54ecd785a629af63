// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Carries no radius or fire flag, unlike Bukkit's ExplosionPrimeEvent, whose handlers can read and
 * change both.
 */
public class ExplosionPrimeEvent extends Event {
	static final HandlerList handlers = new HandlerList();
	final Entity entity;
	boolean cancelled;
	public ExplosionPrimeEvent(Entity entity) { this.entity = entity; }
	public Entity getEntity() { return entity; }
	public EntityType getEntityType() { return entity.getType(); }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean c) { cancelled = c; }
	public HandlerList getHandlers() { return handlers; }
}
