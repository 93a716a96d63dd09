// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

    private final JavaPlugin plugin;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, JavaPlugin plugin) {
        super(name);
        this.plugin = plugin;
    }

    public void setExecutor(CommandExecutor executor)   { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    /** Runs the command; a plug-in that set no executor gets it itself. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!plugin.isEnabled()) sender.sendMessage("Cannot run /" + label + ": its plug-in is disabled.");
        else (executor != null ? executor : plugin).onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        return completer == null || !plugin.isEnabled() ? List.of() : completer.onTabComplete(sender, this, label, args);
    }
}
