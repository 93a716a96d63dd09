// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {

    private Bukkit() {}

    public static Inventory createInventory(InventoryHolder owner, int size, Component title) {
        return new Inventory(owner, size, title);
    }

    /** The text a player reads, without colour codes. */
    public static String plain(Component c) { return plain(PlainTextComponentSerializer.plainText().serialize(c)); }

    public static String plain(String s) { return s.replaceAll("\u00A7.", ""); }
}
