// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class MetadataValue {
	final Object value;
	/**
	 * Drops the plugin, unlike Bukkit's values, which keep their owning plugin.
	 */
	public MetadataValue(Plugin p, Object value) { this.value = value; }
	public String asString() { return String.valueOf(value); }
}
