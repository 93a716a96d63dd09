/*
 * Builds the top-level shop menu with one icon per configured category, in config order. Each icon
 * shows the category name, its item count and a click prompt, and blank glass panes fill the
 * remaining slots. The inventory is sized to the category count, and slots maps each icon slot
 * back to its category id for getCategoryAt.
 */
package com.lorrilia;

import java.util.Collections;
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

public class ShopGUI implements InventoryHolder {

    private final LorriLia plugin;
    private final Player player;
    private final Inventory inv;
    private final Map<Integer, String> slots = new HashMap<>();

    public ShopGUI(LorriLia plugin, Player player) {
        this.plugin = plugin;
        this.player = player;
        int n = plugin.getShopConfig().getCatNames().size();
        // Rows equal ceil(n / 9), clamped to 1..6. For example, 10 categories give 2 rows (18
        // slots), 0 categories give 1 row, and 60 categories give 6 rows.
        int rows = Math.min(6, Math.max(1, (n / 9) + (n % 9 > 0 ? 1 : 0)));
        inv = Bukkit.createInventory(this, rows * 9,
                Component.text("Minecraft Shop", NamedTextColor.GREEN).decorate(TextDecoration.BOLD));
        populate();
    }

    private void populate() {
        Map<String, String> names = plugin.getShopConfig().getCatNames();
        Map<String, String> icons  = plugin.getShopConfig().getCatIcons();
        Map<String, List<ShopItem>> cats = plugin.getShopConfig().getCategories();
        int slot = 0;
        for (String catId : names.keySet()) {
            // Once the 54 slots are used up, further categories are not shown.
            if (slot >= inv.getSize()) break;
            // The icon name is resolved with matchMaterial, and an unknown name falls back to
            // CHEST.
            Material mat = Material.matchMaterial(icons.getOrDefault(catId, "CHEST"));
            if (mat == null) mat = Material.CHEST;

            int count = cats.getOrDefault(catId, Collections.emptyList()).size();
            ItemStack icon = new ItemStack(mat);
            ItemMeta m = icon.getItemMeta();
            m.displayName(Component.text(names.get(catId), NamedTextColor.GREEN).decorate(TextDecoration.BOLD)
                    .decoration(TextDecoration.ITALIC, false));
            m.lore(List.of(
                    Component.text(count + " items", NamedTextColor.GRAY).decoration(TextDecoration.ITALIC, false),
                    Component.text("Click to browse", NamedTextColor.YELLOW).decoration(TextDecoration.ITALIC, false)
            ));
            icon.setItemMeta(m);
            inv.setItem(slot, icon);
            slots.put(slot, catId);
            slot++;
        }
        ItemStack filler = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta fm = filler.getItemMeta();
        fm.displayName(Component.text(" ").decoration(TextDecoration.ITALIC, false));
        filler.setItemMeta(fm);
        // Filler goes only into slots left empty after the icons are placed, and those slots are
        // not mapped, so getCategoryAt returns null for them.
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) inv.setItem(i, filler);
        }
    }

    public void open() { player.openInventory(inv); }
    public String getCategoryAt(int slot) { return slots.get(slot); }

    @Override public Inventory getInventory() { return inv; }
}
