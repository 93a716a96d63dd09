// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {

    /** Where the player's messages, drops and the log are printed. */
    public final PrintStream out;
    protected final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();

    public Server(PrintStream out) { this.out = out; }

    public PluginManager getPluginManager()     { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    /** Prints the window's title and each filled slot, as the player sees it. */
    public void show(Inventory inv) {
        out.println("== " + (inv.getTitle() == null ? "Inventory" : Bukkit.plain(inv.getTitle())));
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) != null) out.println(i + ": " + inv.getItem(i));
        }
    }
}
