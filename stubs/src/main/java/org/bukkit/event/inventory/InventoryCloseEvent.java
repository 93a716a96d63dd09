// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent {

    private final InventoryView view;

    public InventoryCloseEvent(InventoryView view) { this.view = view; }

    public Inventory getInventory() { return view.getTopInventory(); }
    public HumanEntity getPlayer()  { return view.getPlayer(); }
}
