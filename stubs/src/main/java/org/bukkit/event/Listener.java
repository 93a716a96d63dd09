// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.event;

public interface Listener {}
