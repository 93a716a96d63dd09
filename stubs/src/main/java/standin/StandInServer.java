// Stands in for the Paper 1.21 server with Vault and an economy plug-in, so that the plug-in can be
// loaded from its jar and used here by one player typing lines.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer extends Server {

    /** An in-memory economy: one balance for each player, from 0. */
    static class MemoryEconomy implements Economy {
        final Map<String, Double> balances = new HashMap<>();

        double balance(OfflinePlayer p) { return balances.getOrDefault(p.getName(), 0.0); }

        @Override public boolean has(OfflinePlayer p, double amount)       { return balance(p) >= amount; }
        @Override public void withdrawPlayer(OfflinePlayer p, double amount) { balances.put(p.getName(), balance(p) - amount); }
        @Override public void depositPlayer(OfflinePlayer p, double amount)  { balances.put(p.getName(), balance(p) + amount); }
    }

    public final Player player = new Player(this, "Steve");
    public final JavaPlugin plugin;
    private final MemoryEconomy economy = new MemoryEconomy();
    private final CommandSender console = new CommandSender() {
        @Override public void sendMessage(String m)        { out.println("[console] " + Bukkit.plain(m)); }
        @Override public boolean hasPermission(String p)   { return true; }
    };

    /** Loads the plug-in from a jar (or classes folder), with plugins/NAME/ under dir as its data folder, and enables it. */
    public StandInServer(Path dir, Path jar, boolean withEconomy, PrintStream out) throws Exception {
        super(out);
        player.permissions.add("lorrilia.use");
        if (withEconomy) getServicesManager().register(Economy.class, economy);
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, getClass().getClassLoader());
        Map<String, Object> yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        String name = (String) yml.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, dir.resolve("plugins").resolve(name).toFile());
        // Only the command names under commands in plugin.yml are registered here; their aliases,
        // usage and permission entries are not read, as a real server would read them.
        for (Object cmd : ((Map<?, ?>) yml.get("commands")).keySet()) {
            commands.put((String) cmd, new PluginCommand((String) cmd, plugin));
        }
        out.println("Enabling " + name + " " + yml.get("version"));
        getPluginManager().enablePlugin(plugin);
    }

    /** Acts on one line that the player typed; see README.md. */
    public void handle(String line) {
        String[] w = line.trim().split(" +");
        switch (w[0]) {
            case "console" -> command(console, line.trim().substring(7).trim(), false);
            case "tab" -> command(player, line.substring(line.indexOf('/')), true);
            case "click", "shift-click" -> click(true, Integer.parseInt(w[1]), w[0].equals("shift-click"));
            case "move" -> click(false, Integer.parseInt(w[1]), true);
            case "close" -> player.closeInventory();
            case "show" -> {
                if (player.getOpenInventory() == null) out.println("No window is open.");
                else show(player.getOpenInventory().getTopInventory());
            }
            case "inv" -> {
                show(player.getInventory());
                out.printf(Locale.ROOT, "Balance: %.2f%n", economy.balance(player));
            }
            case "money" -> economy.balances.put(player.getName(), Double.parseDouble(w[1]));
            case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(w[1].toUpperCase(Locale.ROOT)),
                    Integer.parseInt(w[2])));
            default -> {
                if (w[0].startsWith("/")) command(player, line.trim(), false);
                else out.println("Unknown line: " + line);
            }
        }
    }

    private void command(CommandSender sender, String line, boolean tab) {
        String[] w = line.substring(1).split(" ", -1);
        String[] args = Arrays.copyOfRange(w, 1, w.length);
        PluginCommand cmd = getPluginCommand(w[0]);
        if (cmd == null) out.println("Unknown command: /" + w[0]);
        else if (tab) out.println("Completions: " + String.join(" ", cmd.tabComplete(sender, w[0], args)));
        else cmd.execute(sender, w[0], args);
    }

    /** A click on a slot of the open window (top) or of the player's own inventory. */
    private void click(boolean top, int slot, boolean shift) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            out.println("No window is open.");
            return;
        }
        Inventory clicked = top ? view.getTopInventory() : view.getBottomInventory();
        InventoryClickEvent e = new InventoryClickEvent(view, clicked, slot, shift);
        getPluginManager().callEvent(e);
        ItemStack item = clicked.getItem(slot);
        // Only a click on the player's own inventory moves anything here: the whole stack goes to
        // the first empty top slot and never merges into a like stack, as the game's shift-click
        // would; a click on the top window only fires the event.
        if (top || e.isCancelled() || item == null) return;
        Inventory target = view.getTopInventory();
        for (int i = 0; i < target.getSize(); i++) {
            if (target.getItem(i) == null) {
                target.setItem(i, item);
                clicked.setItem(slot, null);
                return;
            }
        }
    }

    /** Arguments: the plug-in jar, and --no-economy to start without an economy. */
    public static void main(String[] args) throws Exception {
        List<String> a = List.of(args);
        String jar = a.stream().filter(s -> !s.startsWith("--")).findFirst().orElse("target/LorriLia-1.0.jar");
        StandInServer server = new StandInServer(Path.of(""), Path.of(jar), !a.contains("--no-economy"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
