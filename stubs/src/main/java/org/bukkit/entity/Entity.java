// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.metadata.Metadatable;

public class Entity extends Metadatable {
	final EntityType type;
	final Location location;
	public Entity(EntityType type, Location l) { this.type = type; location = l; l.getWorld().entities.add(this); }
	public EntityType getType() { return type; }
	/**
	 * Returns the same Location object each time and never moves, unlike Bukkit, which returns a
	 * new copy of the current position.
	 */
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
}
