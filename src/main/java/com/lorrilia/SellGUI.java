/*
 * Makes an empty 54-slot inventory with this object as holder, titled from sell-gui.title with &
 * codes converted. SellListener recognises it through that holder when it is closed and prices
 * whatever the player put in.
 */
package com.lorrilia;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class SellGUI implements InventoryHolder {

    private final Inventory inv;
    private final Player player;

    public SellGUI(LorriLia plugin, Player player) {
        this.player = player;
        String title = ShopConfig.colorize(
                plugin.getConfig().getString("sell-gui.title", "&6&lSell Items"));
        inv = Bukkit.createInventory(this, 54,
                Component.text(title).color(NamedTextColor.GOLD).decoration(TextDecoration.ITALIC, false));
    }

    public void open()                      { player.openInventory(inv); }
    public Player getPlayer()               { return player; }
    @Override public Inventory getInventory(){ return inv; }
}
