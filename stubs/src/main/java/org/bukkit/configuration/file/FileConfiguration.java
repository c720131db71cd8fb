/*
 * Stand-in of Bukkit's FileConfiguration (stubs/, not the real API): the top-level keys of a YAML file, with
 * defaults that a missing key falls back to and that copyDefaults writes into the file on save.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's, this stub reads only top-level keys: a dotted path such as a.b is looked up as
 * one literal key, not inside nested sections.
 */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void load(File file, URL defaultsFile) throws IOException {
		if (defaultsFile != null) {
			try (InputStream in = defaultsFile.openStream()) {
				read(defaults, in);
			}
		}
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				read(values, in);
			}
		}
	}

	private static void read(Map<String, Object> into, InputStream in) {
		Map<String, Object> read = new Yaml().load(in);
		if (read != null) into.putAll(read);
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults) defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(dumperOptions).dump(values, out);
		}
	}

	public Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
