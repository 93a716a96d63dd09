// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {

    private PotionType base;

    public PotionType getBasePotionType()         { return base; }
    public void setBasePotionType(PotionType type) { this.base = type; }

    @Override
    public String toString() { return super.toString() + (base == null ? "" : " potion=" + base.getKey().getKey()); }
}
