// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, GLASS, OAK_LOG, DIRT, DIAMOND, IRON_INGOT, NETHER_STAR, BREWING_STAND, CHEST, PAPER,
    ARROW, BARRIER, GRAY_STAINED_GLASS_PANE, POTION, SPLASH_POTION, LINGERING_POTION, ENCHANTED_BOOK,
    WATER(false);

    private final boolean item;

    Material() { this(true); }

    Material(boolean item) { this.item = item; }

    public boolean isItem() { return item; }

    public boolean isAir() { return this == AIR; }

    /**
     * Bukkit also strips a minecraft: prefix and non-word characters; this stub does neither.
     */
    public static Material matchMaterial(String name) {
        String n = name.toUpperCase(Locale.ROOT).replace(' ', '_');
        try {
            return valueOf(n);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
