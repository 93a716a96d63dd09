// Stands in for the Paper 1.21 API so that the plug-in builds and runs here.
package org.bukkit.command;

public class Command {

    private final String name;

    public Command(String name) { this.name = name; }

    public String getName() { return name; }
}
