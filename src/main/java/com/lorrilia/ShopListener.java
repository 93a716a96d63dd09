/*
 * Handles clicks in two shop inventories and turns clicks on items into purchases. A click in a
 * ShopGUI opens a CategoryGUI at page 0 for the clicked category. A click in a CategoryGUI either
 * uses a bottom-row navigation button or buys the item in that slot. handleBuy checks that the
 * item is for sale and affordable, builds the stack from its material id, and only then takes the
 * money and hands the items over. The static builders turn ids that contain a colon into potion or
 * enchanted book stacks.
 */
package com.lorrilia;

import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

public class ShopListener implements Listener {

    private final LorriLia plugin;

    public ShopListener(LorriLia plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player player)) return;

        if (e.getInventory().getHolder() instanceof ShopGUI gui) {
            // Clicks in the player's own lower inventory pass through uncancelled, while every
            // click in the top inventory is cancelled so shop items cannot be taken out.
            if (e.getClickedInventory() == null || !e.getClickedInventory().equals(e.getView().getTopInventory())) return;
            e.setCancelled(true);
            if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
            String catId = gui.getCategoryAt(e.getSlot());
            if (catId != null) new CategoryGUI(plugin, player, catId, 0).open();

        } else if (e.getInventory().getHolder() instanceof CategoryGUI gui) {
            if (e.getClickedInventory() == null || !e.getClickedInventory().equals(e.getView().getTopInventory())) return;
            e.setCancelled(true);
            if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;

            int slot = e.getSlot();
            // Bottom row holds the navigation buttons
            if (slot >= 45) {
                // Slots 45–46 go back a page, 48–49 return to the main shop and 52 and up go
                // forward; slots 47, 50 and 51 do nothing but still return before the buy logic.
                if (slot <= 46) gui.previousPage();
                else if (slot == 48 || slot == 49) new ShopGUI(plugin, player).open();
                else if (slot >= 52) gui.nextPage();
                return;
            }

            ShopItem item = gui.getItemAt(slot);
            if (item == null) return;

            // A shift-click buys a stack of 64 and a plain click buys one.
            handleBuy(plugin, player, item, e.isShiftClick() ? 64 : 1);
        }
    }

    static void handleBuy(LorriLia plugin, Player player, ShopItem item, int amount) {
        if (!item.canBuy()) {
            player.sendMessage(plugin.getShopConfig().msg("not-for-sale"));
            return;
        }
        // The total scales with the amount, so a unit price of 2.5 bought with a shift-click costs
        // 2.5 × 64 = 160.0.
        double cost = item.getBuyPrice() * amount;
        if (!LorriLia.getEconomy().has(player, cost)) {
            player.sendMessage(plugin.getShopConfig().msg("no-money"));
            return;
        }

        final ItemStack toGive;
        // The book prefix must be tested before the general colon case, because book ids also
        // contain a colon and would otherwise go to the potion builder.
        if (item.getMaterialId().startsWith("ENCHANTED_BOOK:")) {
            toGive = createEnchantedBookStack(item.getMaterialId(), amount);
            if (toGive == null) {
                player.sendMessage(Component.text("Item unavailable.", NamedTextColor.RED));
                return;
            }
        } else if (item.getMaterialId().contains(":")) {
            toGive = createPotionStack(item.getMaterialId(), amount);
            if (toGive == null) {
                player.sendMessage(Component.text("Item unavailable.", NamedTextColor.RED));
                return;
            }
        } else {
            Material mat = Material.matchMaterial(item.getMaterialId());
            if (mat == null || !mat.isItem()) {
                player.sendMessage(Component.text("Item unavailable.", NamedTextColor.RED));
                return;
            }
            toGive = new ItemStack(mat, amount);
        }

        // Money is withdrawn only after a stack was built, so an unavailable item never costs
        // anything.
        LorriLia.getEconomy().withdrawPlayer(player, cost);
        Map<Integer, ItemStack> leftover = player.getInventory().addItem(toGive);
        // addItem returns whatever did not fit, and that is dropped at the player's feet so
        // paid-for items are not lost.
        leftover.values().forEach(i -> player.getWorld().dropItemNaturally(player.getLocation(), i));
        player.sendMessage(plugin.getShopConfig().fmtMsg("buy-success", Map.of(
            "amount", String.valueOf(amount), "item", item.getDisplayName(),
            "price", String.format("%.2f", cost))));
    }

    static ItemStack createPotionStack(String id, int amount) {
        // The limit of 2 splits only at the first colon, so "POTION:swiftness" gives material
        // POTION and potion key swiftness.
        String[] p = id.split(":", 2);
        Material mat = Material.matchMaterial(p[0]);
        if (mat == null) return null;
        ItemStack is = new ItemStack(mat, amount);
        if (is.getItemMeta() instanceof PotionMeta pm) {
            PotionType pt = Registry.POTION.get(NamespacedKey.minecraft(p[1]));
            // An unknown potion key leaves the base type unset, but a plain stack is still
            // returned and sold.
            if (pt != null) pm.setBasePotionType(pt);
            is.setItemMeta(pm);
        }
        return is;
    }

    static ItemStack createEnchantedBookStack(String id, int amount) {
        String[] p = id.split(":", 2);
        String spec = p[1];
        // The level follows the last underscore because enchantment keys can contain underscores,
        // so "ENCHANTED_BOOK:fire_aspect_2" gives key fire_aspect and level 2.
        int lastUnder = spec.lastIndexOf("_");
        if (lastUnder < 0) return null;
        int level;
        try {
            level = Integer.parseInt(spec.substring(lastUnder + 1));
        } catch (NumberFormatException e) {
            return null;
        }
        String enchKey = spec.substring(0, lastUnder);
        Enchantment ench = Registry.ENCHANTMENT.get(NamespacedKey.minecraft(enchKey));
        if (ench == null) return null;
        ItemStack is = new ItemStack(Material.ENCHANTED_BOOK, amount);
        if (is.getItemMeta() instanceof EnchantmentStorageMeta esm) {
            // Passing true ignores level restrictions, so configured levels above an enchantment's
            // normal maximum are kept.
            esm.addStoredEnchant(ench, level, true);
            is.setItemMeta(esm);
        }
        return is;
    }
}
