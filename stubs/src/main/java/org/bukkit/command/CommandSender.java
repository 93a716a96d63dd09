// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;

public interface CommandSender {

    void sendMessage(String message);

    default void sendMessage(Component message) { sendMessage(Bukkit.plain(message)); }

    boolean hasPermission(String permission);
}
