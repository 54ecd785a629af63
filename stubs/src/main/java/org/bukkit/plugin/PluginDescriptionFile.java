// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	final Map<String, Object> map;
	/**
	 * Unlike Bukkit, this stub does not check that name, main and version are present.
	 */
	public PluginDescriptionFile(InputStream in) { map = new Yaml().load(in); }
	public String getName() { return (String) map.get("name"); }
	public String getMain() { return (String) map.get("main"); }
	public String getVersion() { return (String) map.get("version"); }
}
