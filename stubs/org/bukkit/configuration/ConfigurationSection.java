// Stand-in for the Bukkit API: values under dotted paths, each dot a nested section
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected Map<String, Object> map;
	
	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}
	
	// Setting null removes the value
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				map.remove(path);
			} else {
				map.put(path, value);
			}
			return;
		}
		Object child = map.get(path.substring(0, dot));
		if (!(child instanceof Map)) {
			if (value == null) return;
			child = new LinkedHashMap<String, Object>();
			map.put(path.substring(0, dot), child);
		}
		new ConfigurationSection((Map<String, Object>) child).set(path.substring(dot + 1), value);
	}
	
	// A section comes back as a ConfigurationSection
	@SuppressWarnings("unchecked")
	public Object get(String path) {
		int dot = path.indexOf('.');
		Object value = map.get(dot < 0 ? path : path.substring(0, dot));
		if (!(value instanceof Map)) {
			return dot < 0 ? value : null;
		}
		ConfigurationSection section = new ConfigurationSection((Map<String, Object>) value);
		return dot < 0 ? section : section.get(path.substring(dot + 1));
	}
	
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}
	
	// The keys of this section only: the plug-in asks for no deep ones
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}
}
