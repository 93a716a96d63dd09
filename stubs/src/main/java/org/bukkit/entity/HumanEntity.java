// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.InventoryHolder;

public abstract class HumanEntity implements CommandSender, InventoryHolder {}
