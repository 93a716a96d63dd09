// Stands in for Vault's Economy API so that the plug-in builds and runs here.
package net.milkbowl.vault.economy;

import org.bukkit.entity.OfflinePlayer;

public interface Economy {

    boolean has(OfflinePlayer player, double amount);

    void withdrawPlayer(OfflinePlayer player, double amount);

    void depositPlayer(OfflinePlayer player, double amount);
}
