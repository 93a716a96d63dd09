// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.potion;

import java.util.Locale;

import org.bukkit.NamespacedKey;

public enum PotionType {
    WATER, SWIFTNESS, LONG_SWIFTNESS, STRONG_SWIFTNESS, HEALING, STRONG_HEALING, STRENGTH, LONG_STRENGTH,
    STRONG_STRENGTH, NIGHT_VISION, LONG_NIGHT_VISION;

    public NamespacedKey getKey() { return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT)); }
}
