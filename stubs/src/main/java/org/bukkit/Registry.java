// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionType;

public final class Registry<T> {

    /**
     * Holds only the values of these stub enums; any other key gives null.
     */
    public static final Registry<PotionType> POTION = new Registry<>(PotionType.values(), PotionType::getKey);
    public static final Registry<Enchantment> ENCHANTMENT = new Registry<>(Enchantment.values(), Enchantment::getKey);

    private final Map<NamespacedKey, T> byKey = new HashMap<>();

    private Registry(T[] values, Function<T, NamespacedKey> key) {
        for (T v : values) byKey.put(key.apply(v), v);
    }

    public T get(NamespacedKey key) { return byKey.get(key); }
}
