// Stand-in for the Minecraft server (Bukkit 1.7 API): a config read from a YAML file with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty config, and the error is reported. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			Object data = new Yaml().load(reader);
			if (data instanceof Map) {
				config.root.putAll(withStringKeys((Map<?, ?>) data));
			}
		} catch (IOException | RuntimeException e) {
			Bukkit.getServer().report("Cannot load " + file, e);
		}
		return config;
	}

	private static Map<String, Object> withStringKeys(Map<?, ?> map) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			Object value = e.getValue();
			copy.put(String.valueOf(e.getKey()), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value);
		}
		return copy;
	}
}
