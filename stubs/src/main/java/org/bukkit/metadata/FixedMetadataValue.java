// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue extends MetadataValue {
	public FixedMetadataValue(Plugin p, Object value) { super(p, value); }
}
