// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;

public class ItemMeta implements Cloneable {

    private Component displayName;
    private List<Component> lore;

    public void displayName(Component name) { this.displayName = name; }
    /**
     * Paper's lore(null) clears the lore; here null throws.
     */
    public void lore(List<Component> lore)   { this.lore = List.copyOf(lore); }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " \"" + Bukkit.plain(displayName) + "\"")
                + (lore == null ? "" : " " + lore.stream().map(Bukkit::plain).toList());
    }
}
