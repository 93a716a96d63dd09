/*
 * Reads the "shop" config section into ordered category maps and flat price tables, and answers
 * price, display-name and message lookups for the menus and commands. load() clears every map
 * before refilling them, so it can be called again to reread the config. Item keys under each
 * category become material ids. If one id appears in two categories, each category keeps its own
 * ShopItem, but the flat tables keep the last positive price read.
 */
package com.lorrilia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ShopConfig {

    private final LorriLia plugin;

    /**
     * Insertion order follows the config key order, and this sets both the menu order and the
     * search order in /buy.
     */
    private final Map<String, List<ShopItem>> categories = new LinkedHashMap<>();
    private final Map<String, String>         catNames   = new LinkedHashMap<>();
    private final Map<String, String>         catIcons   = new LinkedHashMap<>();
    /**
     * Both price tables use the raw config id as key and hold only positive prices.
     */
    private final Map<String, Double>         sellPrices = new HashMap<>();
    private final Map<String, Double>         buyPrices  = new HashMap<>();
    private double defaultSellPrice = 1.0;

    public ShopConfig(LorriLia plugin) {
        this.plugin = plugin;
        load();
    }

    public void load() {
        categories.clear(); catNames.clear(); catIcons.clear();
        sellPrices.clear(); buyPrices.clear();

        FileConfiguration cfg = plugin.getConfig();
        defaultSellPrice = cfg.getDouble("sell-gui.default-sell-price", 1.0);

        ConfigurationSection shop = cfg.getConfigurationSection("shop");
        // Without a shop section every map stays empty, but defaultSellPrice has already been
        // read.
        if (shop == null) { plugin.getLogger().warning("No shop section in config.yml"); return; }

        for (String catId : shop.getKeys(false)) {
            ConfigurationSection cat = shop.getConfigurationSection(catId);
            if (cat == null) continue;
            catNames.put(catId, cat.getString("name", catId));
            catIcons.put(catId, cat.getString("icon", "CHEST"));

            List<ShopItem> items = new ArrayList<>();
            ConfigurationSection sec = cat.getConfigurationSection("items");
            if (sec != null) {
                for (String mat : sec.getKeys(false)) {
                    ConfigurationSection s = sec.getConfigurationSection(mat);
                    if (s == null) continue;
                    double buy  = s.getDouble("buy",  0.0);
                    double sell = s.getDouble("sell", 0.0);
                    items.add(new ShopItem(mat, fmt(mat), buy, sell));
                    // Prices of zero or below are left out, so getSellPrice moves on to its next
                    // fallback.
                    if (buy  > 0) buyPrices.put(mat, buy);
                    if (sell > 0) sellPrices.put(mat, sell);
                }
            }
            categories.put(catId, items);
        }
    }

    // ── sell price lookup ────────────────────────────────────────

    public double getSellPrice(ItemStack item) {
        // Lookup order is: a potion key, then each stored enchantment key, then the plain material
        // name. At each step a sell price beats a buy price, so an item with only a buy price
        // sells at that price. Anything unlisted sells at defaultSellPrice.
        if (item == null || item.getType().isAir()) return 0;
        Material mat = item.getType();
        String matName = mat.name();

        if ((mat == Material.POTION || mat == Material.SPLASH_POTION || mat == Material.LINGERING_POTION)
                && item.getItemMeta() instanceof PotionMeta pm
                && pm.getBasePotionType() != null) {
            // Example: a splash potion whose base type key is "swiftness" is looked up as
            // "SPLASH_POTION:swiftness".
            String key = matName + ":" + pm.getBasePotionType().getKey().getKey();
            if (sellPrices.containsKey(key)) return sellPrices.get(key);
            if (buyPrices.containsKey(key))  return buyPrices.get(key);
        }
        if (mat == Material.ENCHANTED_BOOK
                && item.getItemMeta() instanceof EnchantmentStorageMeta esm) {
            // Example key: "ENCHANTED_BOOK:sharpness_5". For a book with several enchantments, the
            // first entry with a price wins.
            for (Map.Entry<Enchantment, Integer> e : esm.getStoredEnchants().entrySet()) {
                String key = "ENCHANTED_BOOK:" + e.getKey().getKey().getKey() + "_" + e.getValue();
                if (sellPrices.containsKey(key)) return sellPrices.get(key);
                if (buyPrices.containsKey(key))  return buyPrices.get(key);
            }
        }
        if (sellPrices.containsKey(matName)) return sellPrices.get(matName);
        return buyPrices.getOrDefault(matName, defaultSellPrice);
    }

    // ── format material id → display name ───────────────────────

    private String fmt(String id) {
        // An id without a colon becomes capitalised words, for example "OAK_LOG" becomes "Oak
        // Log".
        if (!id.contains(":")) return fmtWords(id);
        String[] p = id.split(":", 2);
        String matPart = p[0], spec = p[1];
        
        if (matPart.equals("ENCHANTED_BOOK")) {
            // Handle "fire_aspect_2" -> "Fire Aspect II"
            int lastUnder = spec.lastIndexOf("_");
            if (lastUnder >= 0) {
                String enchName = fmtWords(spec.substring(0, lastUnder));
                String roman = toRoman(spec.substring(lastUnder + 1));
                return enchName + " " + roman;
            }
            return fmtWords(spec);
        }

        String suffix = "";
        // Example: "POTION:long_swiftness" becomes "Swiftness Potion (Extended)", and
        // "SPLASH_POTION:strong_healing" becomes "Healing Splash Potion II".
        if      (spec.startsWith("long_"))   { spec = spec.substring(5); suffix = " (Extended)"; }
        else if (spec.startsWith("strong_")) { spec = spec.substring(7); suffix = " II"; }
        String potName = fmtWords(spec);
        String matName;
        // Any prefix other than POTION or SPLASH_POTION is named "Lingering Potion".
        if      (matPart.equals("POTION"))        matName = "Potion";
        else if (matPart.equals("SPLASH_POTION"))  matName = "Splash Potion";
        else                                       matName = "Lingering Potion";
        return potName + " " + matName + suffix;
    }

    private String toRoman(String numStr) {
        try {
            int n = Integer.parseInt(numStr);
            String[] r = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
            // Only levels 1..10 are converted, so "12" and "0" are returned unchanged as digits.
            return (n >= 1 && n < r.length) ? r[n] : numStr;
        } catch (NumberFormatException e) {
            return numStr;
        }
    }

    private String fmtWords(String id) {
        StringBuilder sb = new StringBuilder();
        // Empty pieces from doubled or edge underscores are skipped, and the trailing space is
        // trimmed.
        for (String w : id.toLowerCase().split("_")) {
            if (w.isEmpty()) continue;
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1)).append(' ');
        }
        return sb.toString().trim();
    }

    // ── getters ──────────────────────────────────────────────────

    public Map<String, List<ShopItem>> getCategories() { return categories; }
    public Map<String, String>         getCatNames()   { return catNames; }
    public Map<String, String>         getCatIcons()   { return catIcons; }
    /**
     * An unknown category id returns an empty immutable list instead of null.
     */
    public List<ShopItem> getItems(String cat)         { return categories.getOrDefault(cat, Collections.emptyList()); }
    /**
     * Counts every entry across all categories, so an id listed in two categories counts twice.
     */
    public int getTotalItems() { return categories.values().stream().mapToInt(List::size).sum(); }
    public double getDefaultSellPrice()                { return defaultSellPrice; }

    public String msg(String key) {
        // The result is the prefix plus the message text. A missing key falls back to the key
        // itself, for example "sell-nothing".
        String p = plugin.getConfig().getString("messages.prefix", "&8[&aShop&8] &r");
        return colorize(p + plugin.getConfig().getString("messages." + key, key));
    }

    public String fmtMsg(String key, Map<String, String> vars) {
        String s = msg(key);
        // Placeholders are replaced as literal text, so "{amount}" takes vars' "amount" value.
        for (Map.Entry<String, String> e : vars.entrySet()) s = s.replace("{" + e.getKey() + "}", e.getValue());
        return s;
    }

    public static String colorize(String s) {
        // Every ampersand becomes a section sign, including ones meant to be shown as literal
        // text.
        return s.replace("&", "\u00A7");
    }
}
