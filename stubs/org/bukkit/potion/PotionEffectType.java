package org.bukkit.potion;

/** Stand-in for the server API (not the real one): the effect types the plug-in gives. */
public enum PotionEffectType {
    BLINDNESS, SLOW, WEAKNESS, HUNGER, CONFUSION, SLOW_DIGGING, POISON, WITHER, HARM
}
