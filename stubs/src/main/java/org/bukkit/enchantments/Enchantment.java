// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.enchantments;

import java.util.Locale;

import org.bukkit.NamespacedKey;

public enum Enchantment {
    SHARPNESS, MENDING;

    public NamespacedKey getKey() { return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT)); }
}
