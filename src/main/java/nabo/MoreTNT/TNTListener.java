/*
 * Moves the custom-TNT metadata from a placed block to the primed entity, then runs the matching
 * explosion class when the entity primes. Placing, priming and breaking also keep MoreTNT's
 * tntBlocks list and the block metadata in step, which the persistence task relies on.
 */
package nabo.MoreTNT;

import nabo.MoreTNT.types.ExplosionType;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class TNTListener implements Listener {

	MoreTNT plugin;

	public TNTListener(MoreTNT plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onExplosivePrimed(ExplosionPrimeEvent event) {
		if (event.getEntityType() == EntityType.PRIMED_TNT) {
			TNTPrimed tnt = (TNTPrimed) event.getEntity();
			if (tnt.hasMetadata("TNTType")) {
				try {
					// For example, "Shrapnel Explosive" becomes "Shrapnel", which is checked
					// against "explosives.Shrapnel" and loaded as nabo.MoreTNT.types.TypeShrapnel.
					// Such a class needs a public no-argument constructor and must be an
					// ExplosionType.
					String type = tnt.getMetadata("TNTType").get(0)
							.asString().replace(" Explosive", "");
					if (plugin.getConfig().getBoolean(
							"explosives." + type) == true) {
						Class<?> clz = Class
								.forName("nabo.MoreTNT.types.Type" + type);
						ExplosionType o = (ExplosionType) clz
								.newInstance();
						o.onExplode(event);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@EventHandler
	public void onTNTPrimed(TNTPrimedEvent event) {
		// Looks up the block at the event's coordinates and copies its metadata to the entity.
		// Clearing the block afterwards makes the periodic task drop its file entry.
		Block b = event.tnt.getWorld().getBlockAt(event.x, event.y, event.z);
		this.plugin.tntBlocks.remove(b);
		if (b.hasMetadata("TNTType")) {
			event.tnt.setMetadata("TNTType", b.getMetadata("TNTType").get(0));
		}
		if (b.hasMetadata("Player")) {
			event.tnt.setMetadata("Player", b.getMetadata("Player").get(0));
		}
		b.removeMetadata("TNTType", plugin);
		b.removeMetadata("Player", plugin);
	}

	@EventHandler
	public void onBlockPlaced(BlockPlaceEvent event) {
		// Any TNT item with lore is tracked, and its first lore line becomes the type.
		if ((event.getItemInHand().getType() == Material.TNT)
				&& (event.getItemInHand().getItemMeta().hasLore())) {
			Block b = event.getBlockPlaced();
			b.setMetadata("TNTType", new FixedMetadataValue(
					this.plugin, event.getItemInHand().getItemMeta().getLore()
							.get(0)));
			b.setMetadata("Player", new FixedMetadataValue(
					this.plugin, event.getPlayer().getDisplayName()));
			this.plugin.tntBlocks.add(b);
		}
	}

	@EventHandler
	public void onBlockBroken(BlockBreakEvent event) {
		// Runs for every broken block. The metadata is cleared whether or not the block was
		// tracked, so an entry restored from the file is pruned as well.
		if (this.plugin.tntBlocks.contains(event.getBlock())) {
			this.plugin.tntBlocks.remove(event.getBlock());
		}
		event.getBlock().removeMetadata("TNTType", plugin);
		event.getBlock().removeMetadata("Player", plugin);
	}
}
