// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
	public int fuse = 80;
	public TNTPrimed(Location l) { super(EntityType.PRIMED_TNT, l); }
}
