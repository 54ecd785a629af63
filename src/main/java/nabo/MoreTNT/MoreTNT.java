/*
 * Runs a Bukkit plugin that tracks TNT blocks placed from lore-bearing items by tagging each block
 * with "TNTType" and "Player" metadata, and keeps them in explosives.yml across restarts. Each
 * entry's key is "x,y,z,world" and its value is "type,player". On enable it loads the configs,
 * rebuilds block metadata from that file, registers TNTListener and starts two repeating tasks.
 * Every 10 ticks, and once more in onDisable, tracked blocks are written out and entries whose
 * block lost its metadata are pruned. The tntBlocks list is shared with TNTListener, which adds
 * blocks on place and removes them on priming or breaking.
 */
package nabo.MoreTNT;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import nabo.MoreTNT.types.TypeCompression;
import nabo.MoreTNT.types.TypeIncendiary;
import nabo.MoreTNT.types.TypeRadar;
import nabo.MoreTNT.types.TypeShrapnel;
import nabo.MoreTNT.types.TypeToxic;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Recipe;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class MoreTNT extends JavaPlugin {

	/**
	 * Holds only blocks placed since this enable. Blocks restored from the file get metadata but
	 * are not added here; their entries survive because pruning checks metadata, not this list.
	 */
	List<Block> tntBlocks;
	/**
	 * Read by the repeating task, onDisable and saveDefaultTNTConfig, so it must be set before any
	 * of them run.
	 */
	public static MoreTNT plugin;
	private FileConfiguration tntConfig = null;
	private File tntConfigFile = null;
	String version;
	public ReflectionHelper reflections;

	public MoreTNT() {
		tntBlocks = new ArrayList<Block>();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {
		// Must precede saveDefaultTNTConfig, which calls saveResource through this static field.
		MoreTNT.plugin = this;

		this.getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();
		this.saveDefaultTNTConfig();
		this.saveConfig();

		String packageName = this.getServer().getClass().getPackage().getName();
		// Keeps the last segment of the server implementation package name; for package "a.b.x"
		// the result is "x". ReflectionHelper substitutes it wherever a class name contains
		// "version".
		version = packageName.substring(packageName.lastIndexOf(".") + 1);
		reflections = new ReflectionHelper(version);

		if (this.getConfig().getBoolean("enableUpdateChecking")) {
			Updater updater;
			if (this.getConfig().getBoolean("enableAutoUpdate") == true) {
				updater = new Updater(this, 77915, this.getFile(),
						Updater.UpdateType.DEFAULT, true);
			} else {
				updater = new Updater(this, 77915, this.getFile(),
						Updater.UpdateType.NO_DOWNLOAD, true);
			}

			if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
				this.getLogger().info(
						"New version available! " + updater.getLatestName());
			}
		}

		this.getServer().getPluginManager()
				.registerEvents(new TNTListener(this), this);

		// Deep keys are used, and nodes with a null value are skipped. For example, key
		// "10,64,-5,world" with value "Shrapnel Explosive,Alex" tags block (10,64,-5) in "world"
		// with type "Shrapnel Explosive" and player "Alex".
		for (String s : this.getTNTConfig().getKeys(true)) {
			if (this.getTNTConfig().get(s) == null) {
				continue;
			}
			String value = this.getTNTConfig().getString(s);
			String type = value.split(",")[0];
			// Only the second comma field is kept, so a display name containing a comma is cut at
			// its first comma.
			String player = value.split(",")[1];
			int x = Integer.parseInt(s.split(",")[0]);
			int y = Integer.parseInt(s.split(",")[1]);
			int z = Integer.parseInt(s.split(",")[2]);
			String worldName = s.split(",")[3];
			World w = Bukkit.getWorld(worldName);
			// Entries for worlds that are not loaded are skipped and stay in the file.
			if (w == null) {
				continue;
			}
			Block b = w.getBlockAt(x, y, z);
			// Metadata lives only in memory, so it has to be rebuilt from the file on every
			// enable.
			b.setMetadata("TNTType", new FixedMetadataValue(this, type));
			b.setMetadata("Player", new FixedMetadataValue(this, player));
		}

		// Starts with no delay and repeats every tick.
		new TNTScheduler(this).runTaskTimer(this, 0, 1);

		// Every 10 ticks, writes each tracked block and then removes entries whose blocks no
		// longer carry metadata.
		new BukkitRunnable() {
			@Override
			public void run() {
				for (Block b : tntBlocks) {
					String key = b.getX() + "," + b.getY() + "," + b.getZ()
							+ "," + b.getWorld().getName();
					String value = b.getMetadata("TNTType").get(0).asString()
							+ ","
							+ b.getMetadata("Player").get(0).asString();
					// Saves once per block, so the file is written once for each tracked block.
					plugin.getTNTConfig().set(key, value);
					plugin.saveTNTConfig();
				}
				for (String s : plugin.getTNTConfig().getKeys(true)) {
					int x = Integer.parseInt(s.split(",")[0]);
					int y = Integer.parseInt(s.split(",")[1]);
					int z = Integer.parseInt(s.split(",")[2]);
					String worldName = s.split(",")[3];
					World w = Bukkit.getWorld(worldName);
					if (w == null) {
						continue;
					}
					Block b = w.getBlockAt(x, y, z);
					// Blocks that were primed or broken had their metadata removed by TNTListener,
					// so their entries are deleted here by setting the key to null.
					if (b.hasMetadata("TNTType") == false) {
						plugin.getTNTConfig().set(s, null);
						plugin.saveTNTConfig();
					}
				}
			}
		}.runTaskTimer(this, 0, 10);
		this.registerRecipes();
	}

	/**
	 * Adds the five explosive recipes, then walks every server recipe. Each TNT result that has
	 * item meta maps its first lore line to a config key; for example, "Shrapnel Explosive"
	 * becomes "explosives.Shrapnel". The recipe is removed if that key is false or absent. Any
	 * exception stops the walk and is logged.
	 */
	private void registerRecipes() {
		this.getLogger().info("Registering Recipes");
		Iterator<Recipe> i;
		Recipe r;
		try {
			Bukkit.addRecipe(new TypeShrapnel().getRecipe());
			Bukkit.addRecipe(new TypeIncendiary().getRecipe());
			Bukkit.addRecipe(new TypeToxic().getRecipe());
			Bukkit.addRecipe(new TypeCompression().getRecipe());
			Bukkit.addRecipe(new TypeRadar().getRecipe());
			i = Bukkit.recipeIterator();
			while (i.hasNext()) {
				r = i.next();
				if ((r.getResult().hasItemMeta())
						&& (r.getResult().getType() == Material.TNT)) {
					String key = "explosives."
							+ r.getResult().getItemMeta().getLore().get(0)
									.replace("Explosive", "").trim();
					if (!this.getConfig().getBoolean(key)) {
						this.getLogger().info(
								"Removing "
										+ r.getResult().getItemMeta()
												.getLore().get(0));
						i.remove();
					}
				}
			}
		} catch (Exception e) {
			this.getLogger().log(Level.SEVERE, "Failed to load recipes!");
			e.printStackTrace();
		}
	}

	/**
	 * Performs the same write-then-prune pass as the repeating task, one final time before
	 * shutdown.
	 */
	@Override
	public void onDisable() {
		for (Block b : tntBlocks) {
			String key = b.getX() + "," + b.getY() + "," + b.getZ() + ","
					+ b.getWorld().getName();
			String value = b.getMetadata("TNTType").get(0).asString() + ","
					+ b.getMetadata("Player").get(0).asString();
			this.getTNTConfig().set(key, value);
			this.saveTNTConfig();
		}
		for (String s : plugin.getTNTConfig().getKeys(true)) {
			int x = Integer.parseInt(s.split(",")[0]);
			int y = Integer.parseInt(s.split(",")[1]);
			int z = Integer.parseInt(s.split(",")[2]);
			String worldName = s.split(",")[3];
			World w = Bukkit.getWorld(worldName);
			if (w == null) {
				continue;
			}
			Block b = w.getBlockAt(x, y, z);
			if (b.hasMetadata("TNTType") == false) {
				plugin.getTNTConfig().set(s, null);
				plugin.saveTNTConfig();
			}
		}
	}

	/**
	 * Reloads explosives.yml from the data folder. If the plugin jar contains a file of the same
	 * name, it is used as the source of defaults.
	 */
	public void reloadTNTConfig() {
		if (this.tntConfigFile == null) {
			this.tntConfigFile = new File(this.getDataFolder(), "explosives.yml");
		}
		this.tntConfig = YamlConfiguration.loadConfiguration(this.tntConfigFile);

		// Look for defaults in the jar
		InputStream defConfigStream = this.getResource("explosives.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration
					.loadConfiguration(defConfigStream);
			this.tntConfig.setDefaults(defConfig);
		}
	}

	/**
	 * Loads the file on first use, so callers never receive null.
	 */
	public FileConfiguration getTNTConfig() {
		if (this.tntConfig == null) {
			this.reloadTNTConfig();
		}
		return this.tntConfig;
	}

	public void saveTNTConfig() {
		// Does nothing until the config has been loaded and the file path set, so nothing is
		// written before the first load.
		if ((this.tntConfig == null) || (this.tntConfigFile == null)) {
			return;
		}
		try {
			this.getTNTConfig().save(this.tntConfigFile);
		} catch (IOException ex) {
			this.getLogger().log(Level.SEVERE,
					"Could not save config to " + this.tntConfigFile, ex);
		}
	}

	public void saveDefaultTNTConfig() {
		if (this.tntConfigFile == null) {
			this.tntConfigFile = new File(this.getDataFolder(), "explosives.yml");
		}
		// Copies the bundled file only when none exists, so an existing file is never overwritten.
		if (!this.tntConfigFile.exists()) {
			plugin.saveResource("explosives.yml", false);
		}
	}
}
