// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<?, ?> map) { super(map); }

    /** An empty configuration when the file is missing or empty. */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) return new YamlConfiguration(Map.of());
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            Map<?, ?> map = new Yaml().load(in);
            return new YamlConfiguration(map == null ? Map.of() : map);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
