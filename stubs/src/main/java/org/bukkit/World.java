// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ItemStack;

public class World {

    private final PrintStream out;

    public World(PrintStream out) { this.out = out; }

    public void dropItemNaturally(Location at, ItemStack item) {
        out.println("Dropped at your feet: " + item);
    }
}
