// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = switch (type) {
            case POTION, SPLASH_POTION, LINGERING_POTION -> new PotionMeta();
            case ENCHANTED_BOOK -> new EnchantmentStorageMeta();
            default -> new ItemMeta();
        };
    }

    public Material getType()          { return type; }
    public int getAmount()             { return amount; }
    public void setAmount(int amount)  { this.amount = amount; }
    public ItemMeta getItemMeta()      { return meta.clone(); }
    public void setItemMeta(ItemMeta m) { meta = m.clone(); }

    public boolean isSimilar(ItemStack o) { return o.type == type && o.meta.toString().equals(meta.toString()); }

    @Override
    public ItemStack clone() {
        ItemStack c = new ItemStack(type, amount);
        c.meta = meta.clone();
        return c;
    }

    /**
     * Bukkit prints ItemStack{TYPE x N, meta}; this stub prints TYPE xN plus the meta text, which
     * the tests match.
     */
    @Override
    public String toString() { return type + " x" + amount + meta; }
}
