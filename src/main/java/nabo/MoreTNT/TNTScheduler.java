/*
 * Each run checks the entities of every world for primed TNT that has no TNTType metadata yet.
 * When the block at the TNT's floored position carries TNTType, it fires a TNTPrimedEvent with
 * that block's coordinates.
 */
package nabo.MoreTNT;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.scheduler.BukkitRunnable;

public class TNTScheduler extends BukkitRunnable {

	MoreTNT plugin;

	public TNTScheduler(MoreTNT plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		for (World w : this.plugin.getServer().getWorlds()) {
			for (Entity e : w.getEntities()) {
				// TNT that already has the mark is skipped, so the event stops repeating for an
				// entity once a listener gives it TNTType.
				if ((e instanceof TNTPrimed) && !e.hasMetadata("TNTType")) {
					Location l = e.getLocation();
					// Flooring maps a TNT entity at 2.5, 64.5, 2.5 to block 2, 64, 2.
					Block b = w.getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
					if (b.hasMetadata("TNTType")) {
						this.plugin.getServer().getPluginManager().callEvent(
								new TNTPrimedEvent((TNTPrimed) e, b.getX(), b.getY(), b.getZ()));
					}
				}
			}
		}
	}
}
