// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.entity;

public interface OfflinePlayer {
    String getName();
}
