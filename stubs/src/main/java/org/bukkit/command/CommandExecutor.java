// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
