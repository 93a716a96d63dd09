/*
 * Boots the shop plug-in: writes the default config, loads it into a ShopConfig, then looks up
 * Vault's Economy. Only when an economy is registered does it add the shop and sell listeners and
 * give /buy its own executor and tab completer. Commands without their own executor land in
 * onCommand, which turns away non-players and players lacking lorrilia.use, and otherwise opens
 * the shop or sell window. The economy provider is kept in a static field and read through
 * getEconomy.
 */
package com.lorrilia;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class LorriLia extends JavaPlugin {

    private static Economy economy;
    private ShopConfig shopConfig;

    @Override
    public void onEnable() {
        // Copies the bundled config.yml only when none exists yet, so a file placed there
        // beforehand is kept and read.
        saveDefaultConfig();
        shopConfig = new ShopConfig(this);

        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            getLogger().severe("No Vault economy found, disabling LorriLia.");
            getServer().getPluginManager().disablePlugin(this);
            // Returning here leaves the listeners and the /buy executor unregistered and the
            // static economy field unset.
            return;
        }
        economy = rsp.getProvider();

        getServer().getPluginManager().registerEvents(new ShopListener(this), this);
        getServer().getPluginManager().registerEvents(new SellListener(this), this);

        BuyCommand buy = new BuyCommand(this);
        getCommand("buy").setExecutor(buy);
        getCommand("buy").setTabCompleter(buy);
    }

    /** Runs /shop and /sellgui; /buy has its own executor. */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(Component.text("Only players can use /" + label + "!", NamedTextColor.RED));
            return true;
        }
        if (!player.hasPermission("lorrilia.use")) {
            player.sendMessage(Component.text("You do not have permission!", NamedTextColor.RED));
            return true;
        }
        // Any command name other than shop opens the sell window.
        if (cmd.getName().equals("shop")) new ShopGUI(this, player).open();
        else new SellGUI(this, player).open();
        return true;
    }

    public ShopConfig getShopConfig() { return shopConfig; }

    public static Economy getEconomy() { return economy; }
}
