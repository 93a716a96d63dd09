/*
 * Builds a paged 54-slot menu for one shop category. The top 45 slots show the category's items
 * with buy and sell lore, and the bottom row holds navigation. Each build clears and refills the
 * slot-to-item map, so getItemAt only reflects the page currently drawn. nextPage and previousPage
 * change the page, rebuild a new inventory and reopen it for the player. The item list is read
 * from ShopConfig once, in the constructor.
 */
package com.lorrilia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CategoryGUI implements InventoryHolder {

    /**
     * Slots 0..44 hold items, and slots 45..53 are kept for the navigation row drawn by buildNav.
     */
    private static final int PAGE_SIZE = 45; // 5 rows * 9

    private final LorriLia plugin;
    private final Player player;
    private final String catId;
    private final List<ShopItem> items;
    private int page;
    private Inventory inv;
    /**
     * Keys are slot indexes within the current page. Only stacks that were actually placed are
     * recorded, so skipped entries leave unmapped gaps.
     */
    private final Map<Integer, ShopItem> slots = new HashMap<>();

    public CategoryGUI(LorriLia plugin, Player player, String catId, int page) {
        this.plugin  = plugin;
        this.player  = player;
        this.catId   = catId;
        this.items   = plugin.getShopConfig().getItems(catId);
        this.page    = page;
        build();
    }

    private void build() {
        slots.clear();
        String catName = plugin.getShopConfig().getCatNames().getOrDefault(catId, catId);
        // A new Inventory is created on every build with this object as holder, so anything
        // holding the old inventory no longer sees page changes.
        inv = Bukkit.createInventory(this, 54,
                Component.text("Shop > " + catName, NamedTextColor.AQUA).decorate(TextDecoration.BOLD));

        // Example with 100 items: page 0 covers indexes 0..44, page 1 covers 45..89, and page 2
        // covers 90..99, because end is capped at the list size.
        int start = page * PAGE_SIZE;
        int end   = Math.min(start + PAGE_SIZE, items.size());

        for (int i = start; i < end; i++) {
            ShopItem si = items.get(i);
            int slot = i - start;

            ItemStack stack;
            // Ids starting with ENCHANTED_BOOK: become enchanted books, any other id containing a
            // colon is treated as a potion, and the rest are material names. An entry whose stack
            // cannot be built is skipped.
            if (si.getMaterialId().startsWith("ENCHANTED_BOOK:")) {
                stack = ShopListener.createEnchantedBookStack(si.getMaterialId(), 1);
                if (stack == null) continue;
            } else if (si.getMaterialId().contains(":")) {
                stack = ShopListener.createPotionStack(si.getMaterialId(), 1);
                if (stack == null) continue;
            } else {
                Material mat = Material.matchMaterial(si.getMaterialId());
                // Materials that exist but are not items are skipped, as well as unknown names.
                if (mat == null || !mat.isItem()) continue;
                stack = new ItemStack(mat);
            }

            ItemMeta m = stack.getItemMeta();
            m.displayName(Component.text(si.getDisplayName(), NamedTextColor.GREEN)
                    .decoration(TextDecoration.ITALIC, false));
            List<Component> lore = new ArrayList<>();
            if (si.canBuy()) {
                lore.add(Component.text("  Buy: ", NamedTextColor.GRAY)
                        .decoration(TextDecoration.ITALIC, false)
                        .append(Component.text("$" + String.format("%.2f", si.getBuyPrice()), NamedTextColor.GOLD)
                                .decoration(TextDecoration.ITALIC, false)));
                lore.add(Component.text("  Left-click: Buy 1  |  Shift+Click: Buy 64", NamedTextColor.YELLOW)
                        .decoration(TextDecoration.ITALIC, false));
            } else {
                lore.add(Component.text("  Not for sale", NamedTextColor.RED)
                        .decoration(TextDecoration.ITALIC, false));
            }
            if (si.canSell()) {
                lore.add(Component.text("  Sell via /sellgui: ", NamedTextColor.GRAY)
                        .decoration(TextDecoration.ITALIC, false)
                        .append(Component.text("$" + String.format("%.2f", si.getSellPrice()), NamedTextColor.GREEN)
                                .decoration(TextDecoration.ITALIC, false)));
            }
            m.lore(lore);
            stack.setItemMeta(m);
            inv.setItem(slot, stack);
            slots.put(slot, si);
        }

        buildNav();
    }

    private void buildNav() {
        // max is the last page index: 100 items gives ceil(2.22) - 1 = 2, and exactly 45 items
        // gives 0.
        int max = (int) Math.ceil((double) items.size() / PAGE_SIZE) - 1;

        ItemStack fill = named(Material.GRAY_STAINED_GLASS_PANE, " ");
        // The whole row is filled with panes first, and the buttons below then overwrite their
        // slots.
        for (int i = 45; i <= 53; i++) inv.setItem(i, fill);

        // Each arrow is placed in two slots, 45–46 and 52–53.
        if (page > 0) {
            ItemStack p = named(Material.ARROW, "&ePrevious Page");
            inv.setItem(45, p);
            inv.setItem(46, p);
        }
        inv.setItem(48, named(Material.PAPER, "&7Page " + (page + 1) + " / " + (max + 1)));

        inv.setItem(49, named(Material.BARRIER, "&cBack to Categories"));

        if (page < max) {
            ItemStack n = named(Material.ARROW, "&eNext Page");
            inv.setItem(52, n);
            inv.setItem(53, n);
        }
    }

    private ItemStack named(Material mat, String name) {
        ItemStack is = new ItemStack(mat);
        ItemMeta m = is.getItemMeta();
        // colorize turns & codes into section-sign codes before the text is wrapped.
        m.displayName(Component.text(ShopConfig.colorize(name))
                .decoration(TextDecoration.ITALIC, false));
        is.setItemMeta(m);
        return is;
    }

    public void open() { player.openInventory(inv); }

    public void nextPage() {
        int max = (int) Math.ceil((double) items.size() / PAGE_SIZE) - 1;
        // Beyond the last page nothing happens, so no rebuild or reopen takes place.
        if (page < max) { page++; build(); player.openInventory(inv); }
    }

    public void previousPage() {
        if (page > 0) { page--; build(); player.openInventory(inv); }
    }

    /**
     * Returns null for navigation, filler and empty slots, because only drawn items are mapped.
     */
    public ShopItem getItemAt(int slot) { return slots.get(slot); }

    @Override public Inventory getInventory() { return inv; }
}
