// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final InventoryView view;
    private final Inventory clicked;
    private final int slot;
    private final boolean shift;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot, boolean shift) {
        this.view = view;
        this.clicked = clicked;
        this.slot = slot;
        this.shift = shift;
    }

    public HumanEntity getWhoClicked()     { return view.getPlayer(); }
    public Inventory getInventory()        { return view.getTopInventory(); }
    public Inventory getClickedInventory() { return clicked; }
    public InventoryView getView()         { return view; }
    public ItemStack getCurrentItem()      { return clicked.getItem(slot); }
    public int getSlot()                   { return slot; }
    /**
     * Shift is a constructor flag here; Bukkit works isShiftClick out from the event's click type.
     */
    public boolean isShiftClick()          { return shift; }
    public boolean isCancelled()           { return cancelled; }
    public void setCancelled(boolean c)    { cancelled = c; }
}
