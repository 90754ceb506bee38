// Stand-in written for this project, not the real Bukkit API: a YAML file whose dotted paths are nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's FileConfiguration is abstract and has no constructor taking a file, since
 * YamlConfiguration does the loading, while this stub reads the YAML itself.
 */
public class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(File file) {
        if (!file.exists()) return;
        try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
            Map<String, Object> loaded = new Yaml().load(in);
            if (loaded != null) root = loaded;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    private Object find(String path) {
        Object section = root;
        for (String key : path.split("\\.")) section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
        return section;
    }

    public Object get(String path) {
        Object value = find(path);
        return value != null ? value : defaults.get(path);
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        Object value = get(path);
        return value != null ? value.toString() : null;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) section.put(keys[i], child = new LinkedHashMap<String, Object>());
            section = (Map<String, Object>) child;
        }
        // A null value is kept here as a null entry, while Bukkit's set with null removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults()) defaults.forEach((path, value) -> {
            if (find(path) == null) set(path, value);
        });
        file.getParentFile().mkdirs();
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(dumper).dump(root, out);
        }
    }
}
