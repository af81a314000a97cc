package org.bukkit;

import java.io.PrintStream;

/** Stand-in for the server API (not the real one): prints what happens in the world. */
public class World {
    private final PrintStream out;

    public World(PrintStream out) {
        this.out = out;
    }

    public void createExplosion(Location location, float power) {
        out.println("explosion of power " + power + " at " + location);
    }

    public void strikeLightning(Location location) {
        out.println("lightning strikes at " + location);
    }
}
