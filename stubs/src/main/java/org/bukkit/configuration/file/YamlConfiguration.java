// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration c = new YamlConfiguration();
		Map<String, Object> m = new Yaml().load(in);
		if (m != null) c.root = m;
		return c;
	}
	public static YamlConfiguration loadConfiguration(File f) {
		// Any read failure silently gives an empty configuration; Bukkit also returns an empty one
		// but logs the error unless the file is missing.
		try (InputStream in = new FileInputStream(f)) { return loadConfiguration(in); } catch (IOException e) { return new YamlConfiguration(); }
	}
}
