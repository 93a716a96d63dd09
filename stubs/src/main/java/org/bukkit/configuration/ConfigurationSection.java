// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A map read from YAML; paths such as "sell-gui.title" walk nested sections. */
public class ConfigurationSection {

    private final Map<?, ?> map;

    public ConfigurationSection(Map<?, ?> map) { this.map = map; }

    private Object get(String path) {
        Object v = map;
        for (String part : path.split("\\.")) {
            if (!(v instanceof Map<?, ?> m)) return null;
            v = m.get(part);
        }
        return v;
    }

    /** Top-level keys only: this stand-in does not list deep keys. */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.keySet().forEach(k -> keys.add(String.valueOf(k)));
        return keys;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> m ? new ConfigurationSection(m) : null;
    }

    public String getString(String path, String def) {
        Object v = get(path);
        return v == null || v instanceof Map ? def : v.toString();
    }

    public double getDouble(String path, double def) {
        return get(path) instanceof Number n ? n.doubleValue() : def;
    }
}
