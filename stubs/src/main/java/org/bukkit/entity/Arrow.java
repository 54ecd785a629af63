// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Arrow extends Entity {
	public final Vector velocity;
	public Arrow(Location l, Vector velocity) { super(EntityType.ARROW, l); this.velocity = velocity; }
}
