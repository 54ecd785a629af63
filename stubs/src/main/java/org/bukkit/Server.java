// Stand-in for the Bukkit API.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public interface Server {
	List<Player> getOnlinePlayers();
	Player getPlayer(String name);
	World getWorld(String name);
	List<World> getWorlds();
	boolean addRecipe(Recipe r);
	Iterator<Recipe> recipeIterator();
	PluginManager getPluginManager();
	File getUpdateFolderFile();
	/**
	 * Bukkit's Server has no such method; tasks there go through its scheduler.
	 */
	void schedule(Runnable task, long delay, long period);
}
