// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin implements CommandExecutor {

    private Server server;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;
    private boolean enabled;

    /** Called by the server once, before the plug-in is enabled. */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override public void publish(LogRecord r) {
                server.out.println("[" + r.getLevel() + "] [" + name + "] " + r.getMessage());
            }
            @Override public void flush() {}
            @Override public void close() {}
        });
    }

    public void onEnable() {}

    /** The executor of the plug-in's commands that were given none. */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public Server getServer()            { return server; }
    public Logger getLogger()            { return logger; }
    public boolean isEnabled()           { return enabled; }
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    /**
     * Disabling only clears the flag here, unlike Bukkit's JavaPlugin, which calls onDisable when
     * a plug-in is disabled.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
    }

    public FileConfiguration getConfig() {
        // Unlike Bukkit's JavaPlugin, this loads only the file in the data folder and does not set
        // the jar's config.yml as defaults, so keys missing from the file give no default values.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    /** Copies the jar's config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
