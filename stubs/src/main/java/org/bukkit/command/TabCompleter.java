// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
