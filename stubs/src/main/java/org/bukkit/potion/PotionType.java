// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.potion;

import java.util.Locale;

import org.bukkit.NamespacedKey;

public enum PotionType {
    SWIFTNESS, LONG_SWIFTNESS, HEALING, STRONG_HEALING;

    public NamespacedKey getKey() { return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT)); }
}
