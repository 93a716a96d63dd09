/*
 * Drives the plug-in end to end: each test starts a fresh StandInServer in a temporary folder,
 * feeds it lines such as /shop, click 1 or give dirt 2240, and checks the text the server prints.
 * start(boolean) chooses whether an economy is present, and start(String) first writes a
 * config.yml. run() clears the captured output before each batch of lines. Tests read
 * server.player and server.plugin directly for state that is never printed, such as permissions,
 * the open view and whether the plug-in is enabled.
 */
package com.lorrilia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Runs the plug-in on the stand-in server, as a player would, with the shipped config.yml unless a test writes one. */
class ShopTest {

    @TempDir Path dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    private void start(boolean economy) throws Exception {
        server = new StandInServer(dir, Path.of("target/classes"), economy, new PrintStream(out, true, UTF_8));
    }

    private void start(String config) throws Exception {
        Path file = dir.resolve("plugins/LorriLia/config.yml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, config);
        start(true);
    }

    /** What the player sees after these lines. */
    private String run(String... lines) {
        // Clearing first means the result holds only what these lines printed, not the start-up
        // log or earlier steps.
        out.reset();
        for (String line : lines) server.handle(line);
        return out.toString(UTF_8);
    }

    private static void assertShows(String seen, String... parts) {
        for (String part : parts) assertTrue(seen.contains(part), "missing: " + part + "\nin:\n" + seen);
    }

    // 1. Start

    @Test
    void startWritesConfigAndRegistersCommandsAndListeners() throws Exception {
        start(true);
        assertTrue(Files.exists(dir.resolve("plugins/LorriLia/config.yml")));
        assertShows(run("/sellgui"), "== Sell Items");
        // click 1 picks the second category icon, Ores; that the window opens shows the click
        // listener was registered.
        assertShows(run("/shop", "click 1"), "== Shop > Ores");
    }

    @Test
    void startWithoutEconomyDisablesThePlugin() throws Exception {
        start(false);
        // Read straight from out, since the log line is printed during start and run() would clear
        // it.
        assertShows(out.toString(UTF_8), "No Vault economy found");
        assertFalse(server.plugin.isEnabled());
    }

    // 2. Category menu

    @Test
    void shopShowsOneIconPerCategoryForPlayersWithPermission() throws Exception {
        start(true);
        assertShows(run("/shop"), "== Minecraft Shop", "0: STONE x1 \"Blocks\" [3 items, Click to browse]",
                "3: ENCHANTED_BOOK x1 \"Enchanted Books\" [2 items, Click to browse]", "8: GRAY_STAINED_GLASS_PANE");
        assertShows(run("console /shop"), "[console] Only players can use /shop!");
        server.player.permissions.clear();
        assertShows(run("/sellgui"), "You do not have permission!");
    }

    // 3. Browse a category

    @Test
    void categoryShowsPricesAndCancelsOnlyClicksInTheShopWindow() throws Exception {
        start(true);
        assertShows(run("/shop", "click 1"),
                "0: DIAMOND x1 \"Diamond\" [  Buy: $100.00,   Left-click: Buy 1  |  Shift+Click: Buy 64,   Sell via /sellgui: $25.00]",
                "2: NETHER_STAR x1 \"Nether Star\" [  Not for sale,   Sell via /sellgui: $500.00]",
                "48: PAPER x1 \"Page 1 / 1\"", "49: BARRIER x1 \"Back to Categories\"");
        InventoryView view = server.player.getOpenInventory();
        // The events are built and fired by hand because run() returns only printed text, and
        // their cancelled flags must be read afterwards.
        InventoryClickEvent top = new InventoryClickEvent(view, view.getTopInventory(), 47, false);
        InventoryClickEvent own = new InventoryClickEvent(view, view.getBottomInventory(), 0, false);
        server.getPluginManager().callEvent(top);
        server.getPluginManager().callEvent(own);
        assertTrue(top.isCancelled());
        assertFalse(own.isCancelled());
    }

    @Test
    void pagesTurnAndGoBackToTheMenu() throws Exception {
        StringBuilder items = new StringBuilder();
        // 46 entries are one more than a page holds, since page 2 starts with P45, so the category
        // has exactly two pages and page 1 has no Previous arrow.
        for (int i = 0; i < 46; i++) items.append("      \"POTION:p").append(i).append("\": {buy: 1}\n");
        start("shop:\n  many:\n    name: Many\n    items:\n" + items);
        String first = run("/shop", "click 0");
        assertShows(first, "48: PAPER x1 \"Page 1 / 2\"", "52: ARROW x1 \"Next Page\"");
        assertFalse(first.contains("45: ARROW"));
        assertShows(run("click 52"), "0: POTION x1 \"P45 Potion\"", "45: ARROW x1 \"Previous Page\"", "Page 2 / 2");
        assertShows(run("click 45"), "0: POTION x1 \"P0 Potion\"", "Page 1 / 2");
        assertShows(run("click 49"), "== Minecraft Shop");
    }

    // 4. Buy by click

    @Test
    void clickBuysOneShiftClickSixtyFourAndWhatDoesNotFitIsDropped() throws Exception {
        start(true);
        // 2240 dirt fill slots 0 to 34 with 35 stacks of 64, leaving only slot 35 free. The single
        // diamond lands there, and the 64 from the shift-click top it up to 64, so the last one is
        // dropped. Balance: 10000 − 100 − 6400 = 3500.
        assertShows(run("give dirt 2240", "money 10000", "/shop", "click 1", "click 0", "shift-click 0", "inv"),
                "Bought 1x Diamond for $100.00.", "Bought 64x Diamond for $6400.00.",
                "Dropped at your feet: DIAMOND x1", "35: DIAMOND x64", "Balance: 3500.00");
    }

    @Test
    void refusedBuysChargeAndGiveNothing() throws Exception {
        start("shop:\n  odd:\n    items:\n      NETHER_STAR: {sell: 5}\n      DIAMOND: {buy: 100}\n      WATER: {buy: 1}\n");
        // With 50 in the account, the $100 diamond is refused, and the inventory header followed
        // at once by the balance shows that no item was handed out.
        String seen = run("money 50", "/shop", "click 0", "click 0", "click 1", "/buy water", "inv");
        assertShows(seen, "[Shop] not-for-sale", "[Shop] no-money", "Item unavailable.",
                "== Inventory" + System.lineSeparator() + "Balance: 50.00");
    }

    // 5. /buy

    @Test
    void buyFindsByIdNameAndPrefixAndKeepsTheAmountInRange() throws Exception {
        start(true);
        // ironingot 100 is held to 64 at $10 each, $640; oak is a prefix that finds Oak Log, 2 at
        // $4 each.
        assertShows(run("money 100000", "/buy diamond", "/buy ironingot 100", "/buy swiftness potion (extended)",
                        "/buy oak 2"),
                "Bought 1x Diamond for $100.00.", "Bought 64x Iron Ingot for $640.00.",
                "Bought 1x Swiftness Potion (Extended) for $30.00.", "Bought 2x Oak Log for $8.00.");
        assertShows(run("/buy", "/buy nothing_here", "console /buy diamond"), "Usage: /buy <item> [amount]",
                "Item not found in shop: nothing_here", "[console] Only players can use /buy!");
        server.player.permissions.clear();
        assertShows(run("/buy diamond"), "You do not have permission!");
    }

    // 6. /buy tab completion

    @Test
    void tabCompletesIdsThenAmounts() throws Exception {
        start(true);
        // The line separator after swiftness makes the assertion fail if any id beyond these two
        // is offered.
        assertShows(run("tab /buy pot"), "Completions: POTION:long_swiftness POTION:swiftness" + System.lineSeparator());
        assertShows(run("tab /buy diamond "), "Completions: 1 8 16 32 64");
    }

    // 7. Sell window

    @Test
    void closingTheSellWindowPaysForWhatSellsAndGivesBackTheRest() throws Exception {
        start(true);
        // The 13 sold are 2 diamonds, 10 stone and 1 glass; the 5 dirt find no buyer and come back
        // to slot 0. At $25 each, the diamonds make up 50 of the 58.
        assertShows(run("give diamond 2", "give stone 10", "give glass 1", "give dirt 5", "/sellgui", "move 0", "move 1",
                        "move 2", "move 3", "close", "inv"),
                "Sold 13 items for $58.00.", "0: DIRT x5", "Balance: 58.00");
        assertShows(run("/sellgui", "close"), "There was nothing to sell.");
    }

    @Test
    void potionsAndBooksHaveTheirOwnNamesAndPrices() throws Exception {
        start(true);
        assertShows(run("/shop", "click 2", "click 49", "click 3"), "\"Swiftness Potion\"",
                "\"Swiftness Potion (Extended)\"", "\"Healing Splash Potion II\"", "\"Sharpness V\"");
        // Balance: 1000 − 30 for the potion − 200 for the book + 58 for selling both = 828, so the
        // book costs $200.
        assertShows(run("money 1000", "/buy POTION:long_swiftness", "/buy ENCHANTED_BOOK:sharpness_5", "/sellgui",
                        "move 0", "move 1", "close", "inv"),
                "Sold 2 items for $58.00.", "Balance: 828.00");
    }
}
