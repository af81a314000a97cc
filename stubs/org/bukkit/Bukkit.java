package org.bukkit;

/** Stand-in for the server API (not the real one): holds the running stand-in server. */
public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Bukkit refuses a second server, but this stub replaces it.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }
}
