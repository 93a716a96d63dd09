/*
 * When a SellGUI closes, it prices every stack left in it with ShopConfig.getSellPrice and pays
 * the total through the plugin's economy. Stacks priced at zero or below go back to the player's
 * inventory, and any that do not fit are dropped at the player's location. Sold stacks are not
 * returned.
 */
package com.lorrilia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class SellListener implements Listener {

    private final LorriLia plugin;

    public SellListener(LorriLia plugin) { this.plugin = plugin; }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        if (!(e.getInventory().getHolder() instanceof SellGUI)) return;
        if (!(e.getPlayer() instanceof Player player)) return;

        ShopConfig cfg = plugin.getShopConfig();
        double total = 0;
        int totalItems = 0;
        List<ItemStack> unsellable = new ArrayList<>();

        for (ItemStack item : e.getInventory().getContents()) {
            if (item == null || item.getType() == Material.AIR) continue;
            // Example: 10 items at a unit price of 2.5 add 25.0 to total and 10 to totalItems.
            double unitPrice = cfg.getSellPrice(item);
            if (unitPrice <= 0) {
                unsellable.add(item.clone());
            } else {
                total      += unitPrice * item.getAmount();
                totalItems += item.getAmount();
            }
        }
        // Unsellable stacks are returned before the nothing-sold check, so they come back even
        // when nothing was sold.
        for (ItemStack leftover : unsellable) {
            Map<Integer, ItemStack> didntFit = player.getInventory().addItem(leftover);
            didntFit.values().forEach(i -> player.getWorld().dropItemNaturally(player.getLocation(), i));
        }
        if (totalItems == 0) {
            player.sendMessage(cfg.msg("sell-nothing"));
            return;
        }
        // Only reached when at least one item had a positive price.
        LorriLia.getEconomy().depositPlayer(player, total);
        Map<String, String> vars = Map.of(
                "amount", String.valueOf(totalItems),
                "price",  String.format("%.2f", total)
        );
        player.sendMessage(cfg.fmtMsg("sell-success", vars));
    }
}
