// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class Metadatable {
	/**
	 * Holds one value per key whatever the plugin, unlike Bukkit, which keeps one per plugin and
	 * removes only the given plugin's.
	 */
	final Map<String, MetadataValue> metadata = new HashMap<>();
	public void setMetadata(String key, MetadataValue v) { metadata.put(key, v); }
	public List<MetadataValue> getMetadata(String key) { return metadata.containsKey(key) ? Collections.singletonList(metadata.get(key)) : Collections.emptyList(); }
	public boolean hasMetadata(String key) { return metadata.containsKey(key); }
	public void removeMetadata(String key, Plugin p) { metadata.remove(key); }
}
