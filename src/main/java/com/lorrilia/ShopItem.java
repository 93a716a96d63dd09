/*
 * Immutable entry holding one shop item's config id, display name and buy and sell prices. A price
 * of zero or below disables that side, which canBuy and canSell report and CategoryGUI uses to
 * choose its lore.
 */
package com.lorrilia;

public class ShopItem {
    private final String materialId;
    private final String displayName;
    private final double buyPrice;
    private final double sellPrice;
    public ShopItem(String materialId, String displayName, double buyPrice, double sellPrice) {
        this.materialId = materialId; this.displayName = displayName;
        this.buyPrice = buyPrice;     this.sellPrice  = sellPrice;
    }
    public String getMaterialId() { return materialId; }
    public String getDisplayName(){ return displayName; }
    public double getBuyPrice()   { return buyPrice; }
    public double getSellPrice()  { return sellPrice; }
    public boolean canBuy()       { return buyPrice  > 0; }
    public boolean canSell()      { return sellPrice > 0; }
}
