package org.bukkit.command;

/** Stand-in for the server API (not the real one): who sent a command. */
public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
