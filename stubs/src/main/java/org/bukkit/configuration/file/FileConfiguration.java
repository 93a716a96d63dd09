// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    protected FileConfiguration(Map<?, ?> map) { super(map); }
}
