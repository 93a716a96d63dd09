// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {

    private Map<Enchantment, Integer> stored = new LinkedHashMap<>();

    /** This stand-in knows no maximum levels, so every level is stored. */
    public boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        stored.put(ench, level);
        return true;
    }

    public Map<Enchantment, Integer> getStoredEnchants() { return Map.copyOf(stored); }

    @Override
    public EnchantmentStorageMeta clone() {
        EnchantmentStorageMeta c = (EnchantmentStorageMeta) super.clone();
        c.stored = new LinkedHashMap<>(stored);
        return c;
    }

    @Override
    public String toString() { return super.toString() + (stored.isEmpty() ? "" : " enchants=" + stored); }
}
