// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit;

public record Location(World world, double x, double y, double z) {}
