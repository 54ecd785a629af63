// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Iterator;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;

public final class Bukkit {
	static Server server;
	/**
	 * Replaces any earlier server, unlike Bukkit, which throws once a server is set.
	 */
	public static void setServer(Server s) { server = s; }
	public static Server getServer() { return server; }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static boolean addRecipe(Recipe r) { return server.addRecipe(r); }
	public static Iterator<Recipe> recipeIterator() { return server.recipeIterator(); }
}
