// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Ignores the plugin and returns nothing, unlike Bukkit.
	 */
	public void runTaskTimer(Plugin p, long delay, long period) { Bukkit.getServer().schedule(this, delay, period); }
}
