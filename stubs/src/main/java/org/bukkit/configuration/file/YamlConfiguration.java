package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

// Stand-in for the Bukkit API.
public class YamlConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (IOException | InvalidConfigurationException e) {
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		try {
			Object loaded = new Yaml().load(Files.readString(file.toPath()));
			root = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
		} catch (YAMLException e) {
			throw new InvalidConfigurationException();
		}
	}

	public void save(File file) throws IOException {
		// Dumps with SnakeYAML defaults, so nested maps may come out in flow style like "{coins:
		// 0}"; Bukkit writes block style.
		Files.writeString(file.toPath(), new Yaml().dump(root));
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		Object value = get(path);
		List<String> list = new ArrayList<>();
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(item.toString());
			}
		}
		return list;
	}
}
