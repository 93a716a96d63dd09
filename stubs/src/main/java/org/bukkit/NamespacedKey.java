// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit;

public record NamespacedKey(String namespace, String key) {

    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }

    public String getKey() { return key; }
}
