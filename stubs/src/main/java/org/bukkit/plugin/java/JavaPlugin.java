// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	Server server;
	PluginDescriptionFile description;
	File dataFolder, file;
	FileConfiguration config;
	public void init(Server server, PluginDescriptionFile description, File dataFolder, File file) { this.server = server; this.description = description; this.dataFolder = dataFolder; this.file = file; }
	public void onEnable() {}
	public void onDisable() {}
	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }
	protected File getFile() { return file; }
	/**
	 * Bukkit returns a PluginLogger that prefixes messages; this stub returns a plain logger named
	 * after the plugin.
	 */
	public Logger getLogger() { return Logger.getLogger(description.getName()); }
	public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			InputStream d = getResource("config.yml");
			if (d != null) config.setDefaults(YamlConfiguration.loadConfiguration(d));
		}
		return config;
	}
	public void saveConfig() {
		try { getConfig().save(new File(dataFolder, "config.yml")); } catch (IOException e) { getLogger().log(Level.SEVERE, "Could not save config.yml", e); }
	}
	public void saveDefaultConfig() { saveResource("config.yml", false); }
	public void saveResource(String name, boolean replace) {
		File f = new File(dataFolder, name);
		// Bukkit throws IllegalArgumentException for a missing resource and warns about an
		// existing file; this stub has neither.
		if (replace || !f.exists()) try (InputStream in = getResource(name)) {
			dataFolder.mkdirs();
			Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
