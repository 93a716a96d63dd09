/*
 * Handles the /buy command: it takes an item query and an optional trailing amount, joins the
 * query words with underscores and upper-cases them, then searches every configured shop item and
 * passes the match to ShopListener.handleBuy. Tab completion suggests material ids for the item
 * words and a fixed set of stack sizes once an item word is present. Both paths read the current
 * ShopConfig from the plugin on every call.
 */
package com.lorrilia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class BuyCommand implements CommandExecutor, TabCompleter {

    private final LorriLia plugin;

    public BuyCommand(LorriLia plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(Component.text("Only players can use /buy!", NamedTextColor.RED));
            return true;
        }
        if (!player.hasPermission("lorrilia.use")) {
            player.sendMessage(Component.text("You do not have permission!", NamedTextColor.RED));
            return true;
        }
        if (args.length == 0) {
            player.sendMessage(Component.text("Usage: /buy <item> [amount]", NamedTextColor.YELLOW));
            return true;
        }

        int amount = 1;
        String[] queryParts = args;
        if (args.length >= 2) {
            try {
                // The last argument is taken as the amount only when it parses, and it is clamped
                // to 1..64, so "/buy oak log 100" gives 64 and "0" gives 1. If parsing throws,
                // copyOf is never reached, so amount stays 1 and every argument remains part of
                // the query.
                amount = Math.min(64, Math.max(1, Integer.parseInt(args[args.length - 1])));
                queryParts = Arrays.copyOf(args, args.length - 1);
            } catch (NumberFormatException ignored) {}
        }

        // Example: ["red", "wool"] becomes "RED_WOOL", and "red-wool" becomes the same because
        // hyphens are also turned into underscores.
        String query = String.join("_", queryParts).toUpperCase(Locale.ROOT).replace("-", "_");
        ShopConfig cfg = plugin.getShopConfig();
        ShopItem found = findItem(cfg, query);

        if (found == null) {
            player.sendMessage(Component.text("Item not found in shop: " + args[0], NamedTextColor.RED));
            return true;
        }

        ShopListener.handleBuy(plugin, player, found, amount);
        return true;
    }

    /**
     * Exact matches return at once: the id ignoring case, or the id with underscores and colons
     * removed. A display-name match or an id-prefix match is only remembered, and only the first
     * one is kept. It is returned after the loops if no exact match turns up. Example: with
     * DIAMOND_SWORD listed before DIAMOND, the query "DIAMOND" stores DIAMOND_SWORD as the partial
     * match, but DIAMOND still wins as an exact match.
     */
    private ShopItem findItem(ShopConfig cfg, String query) {
        ShopItem partial = null;
        String q = query.replace("_", "").toLowerCase(Locale.ROOT);
        for (List<ShopItem> items : cfg.getCategories().values()) {
            for (ShopItem si : items) {
                if (si.getMaterialId().equalsIgnoreCase(query)) return si;

                String norm = si.getMaterialId().replace("_", "").replace(":", "").toLowerCase(Locale.ROOT);
                if (norm.equals(q)) return si;

                String name = si.getDisplayName().replace(" ", "").toLowerCase(Locale.ROOT);
                if (name.equals(q) && partial == null) partial = si;

                if (norm.startsWith(q) && partial == null) partial = si;
            }
        }
        return partial;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) return Collections.emptyList();

        List<String> completions = new ArrayList<>();
        String cur = args.length > 0 ? args[args.length - 1].toLowerCase(Locale.ROOT) : "";

        // With two or more arguments and a non-numeric word before the one being typed, the
        // current word is taken as an amount. For example, ["oak", ""] suggests 1, 8, 16, 32 and
        // 64. A single word, or a number before the cursor, falls through to id suggestions.
        if (args.length >= 2) {
            try {
                Integer.parseInt(args[args.length - 2]);
            } catch (NumberFormatException ignored) {
                for (String n : List.of("1", "8", "16", "32", "64")) {
                    if (n.startsWith(cur)) completions.add(n);
                }
                return completions;
            }
        }

        for (List<ShopItem> items : plugin.getShopConfig().getCategories().values()) {
            for (ShopItem si : items) {
                // The prefix test is done in lower case, but the id is added in its configured
                // case, and the list is sorted before it is returned.
                String id = si.getMaterialId().toLowerCase(Locale.ROOT);
                if (id.startsWith(cur)) completions.add(si.getMaterialId());
            }
        }
        Collections.sort(completions);
        return completions;
    }
}
