// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.inventory;

import java.util.HashMap;

import net.kyori.adventure.text.Component;

public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] contents;
    private final Component title;

    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder()          { return holder; }
    public Component getTitle()                 { return title; }
    public int getSize()                        { return contents.length; }
    public ItemStack[] getContents()            { return contents.clone(); }
    public ItemStack getItem(int slot)          { return contents[slot]; }
    public void setItem(int slot, ItemStack it) { contents[slot] = it; }

    /** Fills similar stacks and free slots up to 64 each; returns, by argument index, what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack it = items[i].clone();
            for (int s = 0; s < contents.length && it.getAmount() > 0; s++) {
                ItemStack c = contents[s];
                // Every stack holds up to 64 here, unlike Bukkit, which uses each item's max stack
                // size (1 for potions) and fills partial stacks before any empty slot.
                int n = Math.min(it.getAmount(), c == null ? 64 : c.isSimilar(it) ? 64 - c.getAmount() : 0);
                if (n <= 0) continue;
                if (c == null) {
                    c = contents[s] = it.clone();
                    c.setAmount(0);
                }
                c.setAmount(c.getAmount() + n);
                it.setAmount(it.getAmount() - n);
            }
            if (it.getAmount() > 0) left.put(i, it);
        }
        return left;
    }
}
