// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class World {
	final String name;
	public final Map<String, Block> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();
	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z)); }
	public List<Entity> getEntities() { return new ArrayList<>(entities); }
	public Item dropItem(Location l, ItemStack item) { return new Item(l, item); }
	/**
	 * Ignores speed and spread, unlike Bukkit, which uses them to set the arrow's velocity.
	 */
	public Arrow spawnArrow(Location l, Vector v, float speed, float spread) { return new Arrow(l, v); }
	public void playSound(Location l, Sound s, float volume, float pitch) { sounds.add(s); }
}
