// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {

    public PlayerInventory(HumanEntity owner) { super(owner, 36, null); }
}
