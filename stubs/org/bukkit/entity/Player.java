/*
 * Stands in for a player by printing each message, fire, kick and effect to the server's output
 * rather than acting in a game.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

/** Stand-in for the server API (not the real one): an online player; prints what it gets. */
public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final boolean op;
    private final Location location;

    public Player(Server server, String name, boolean op, Location location) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.getOut().println("to " + name + ": " + message);
    }

    /** As a server's defaults: an operator holds every permission, any other player none. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setFireTicks(int ticks) {
        server.getOut().println(name + " is on fire for " + ticks + " ticks");
    }

    public World getWorld() {
        return server.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public void kickPlayer(String reason) {
        server.removePlayer(this);
        server.getOut().println(name + " is kicked: " + reason);
    }

    public void chat(String message) {
        for (Player player : server.getOnlinePlayers()) {
            player.sendMessage("<" + name + "> " + message);
        }
    }

    public void addPotionEffect(PotionEffect effect) {
        server.getOut().println(name + " gets " + effect);
    }
}
