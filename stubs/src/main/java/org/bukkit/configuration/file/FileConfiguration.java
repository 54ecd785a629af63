// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<>();
	FileConfiguration defaults;
	boolean copyDefaults;
	Object find(String path) {
		Object o = root;
		for (String k : path.split("\\.")) o = o instanceof Map ? ((Map<String, Object>) o).get(k) : null;
		return o;
	}
	public Object get(String path) { Object o = find(path); return o == null && defaults != null ? defaults.get(path) : o; }
	public String getString(String path) { Object o = get(path); return o == null ? null : o.toString(); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public void set(String path, Object value) {
		Map<String, Object> m = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) m = (Map<String, Object>) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		if (value == null) m.remove(keys[keys.length - 1]); else m.put(keys[keys.length - 1], value);
	}
	public Set<String> getKeys(boolean deep) { Set<String> s = new LinkedHashSet<>(); keys(s, "", root, deep); return s; }
	void keys(Set<String> s, String prefix, Map<String, Object> m, boolean deep) {
		for (Map.Entry<String, Object> e : m.entrySet()) {
			s.add(prefix + e.getKey());
			if (deep && e.getValue() instanceof Map) keys(s, prefix + e.getKey() + ".", (Map<String, Object>) e.getValue(), true);
		}
	}
	public void setDefaults(FileConfiguration d) { defaults = d; }
	/**
	 * Returns the configuration itself, unlike Bukkit, where options() gives a separate
	 * FileConfigurationOptions object.
	 */
	public FileConfiguration options() { return this; }
	public FileConfiguration copyDefaults(boolean b) { copyDefaults = b; return this; }
	public void save(File f) throws IOException {
		if (copyDefaults && defaults != null) for (String k : defaults.getKeys(true)) if (!(defaults.get(k) instanceof Map) && find(k) == null) set(k, defaults.get(k));
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		f.getParentFile().mkdirs();
		try (Writer w = new FileWriter(f)) { new Yaml(o).dump(root, w); }
	}
}
