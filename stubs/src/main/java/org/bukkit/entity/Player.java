// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity implements OfflinePlayer {

    public final Set<String> permissions = new HashSet<>();
    private final Server server;
    private final String name;
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private InventoryView view;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
        this.world = new World(server.out);
    }

    @Override public String getName()                 { return name; }
    @Override public PlayerInventory getInventory()   { return inventory; }
    /**
     * Only names in permissions pass; Bukkit also grants op players and permission defaults.
     */
    @Override public boolean hasPermission(String p)  { return permissions.contains(p); }
    @Override public void sendMessage(String message) { server.out.println(Bukkit.plain(message)); }

    public World getWorld()                 { return world; }
    public Location getLocation()           { return new Location(world, 0, 64, 0); }
    /**
     * Null when no window is open; Bukkit gives the player's own crafting view instead.
     */
    public InventoryView getOpenInventory() { return view; }

    /** Closes the open window first, as a server does, and shows the new one. */
    public InventoryView openInventory(Inventory inv) {
        closeInventory();
        server.show(inv);
        return view = new InventoryView(inv, inventory, this);
    }

    public void closeInventory() {
        if (view == null) return;
        InventoryView closed = view;
        view = null;
        server.getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}
