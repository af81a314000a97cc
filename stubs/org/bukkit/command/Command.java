package org.bukkit.command;

/** Stand-in for the server API (not the real one): a command that plugin.yml names. */
public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
