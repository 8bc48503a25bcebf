// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<?, ?> values;

	public ConfigurationSection(Map<?, ?> values) {
		this.values = values;
	}

	public Object get(String path) {
		Object value = values;
		for (String part : path.split("\\.")) {
			value = value instanceof Map<?, ?> map ? map.get(part) : null;
		}
		return value;
	}

	public boolean isString(String path) {
		return get(path) instanceof String;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public long getLong(String path) {
		return get(path) instanceof Number number ? number.longValue() : 0;
	}

	public int getInt(String path) {
		return (int) getLong(path);
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map<?, ?> map ? new ConfigurationSection(map) : null;
	}

	/**
	 * Ignores deep and lists only top-level keys, where Bukkit with deep set also adds nested
	 * paths.
	 */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		values.keySet().forEach(key -> keys.add(String.valueOf(key)));
		return keys;
	}
}
