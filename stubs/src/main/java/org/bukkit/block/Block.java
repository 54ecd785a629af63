// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.metadata.Metadatable;

public class Block extends Metadatable {
	final World world;
	final int x, y, z;
	Material type = Material.AIR;
	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public Material getType() { return type; }
	public void setType(Material m) { type = m; }
}
