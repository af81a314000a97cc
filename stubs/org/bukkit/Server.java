package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.bukkit.entity.Player;

/** Stand-in for the server API (not the real one): the online players and the one world. */
public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final World world;
    private final PrintStream out;

    public Server(PrintStream out) {
        this.out = out;
        this.world = new World(out);
    }

    /** The online player of that name, whatever its case, or null. */
    public Player getPlayer(String name) {
        // Only exact names match here, but Bukkit's getPlayer also matches the start of a name.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public void addPlayer(Player player) {
        players.put(player.getName().toLowerCase(Locale.ROOT), player);
        out.println(player.getName() + " joined at " + player.getLocation());
    }

    public void removePlayer(Player player) {
        players.remove(player.getName().toLowerCase(Locale.ROOT));
    }

    public World getWorld() {
        return world;
    }

    public PrintStream getOut() {
        return out;
    }
}
