package org.bukkit;

/** Stand-in for the server API (not the real one): chat colours, read as their § codes. */
public enum ChatColor {
    RED('c'), GOLD('6'), YELLOW('e'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
