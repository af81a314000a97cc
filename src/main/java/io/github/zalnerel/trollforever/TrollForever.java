/*
 * Handles an in-game /troll command: the first argument picks a prank and the second names an
 * online player to target. onCommand does all the work on each call. It turns away non-player
 * senders and checks the target once for every subcommand except help. It then walks an else-if
 * chain in which each branch also needs its own trollforever.<name> permission. Pranks either act
 * on the target in the world (fire, explosions, lightning, potion effects, a kick, a forced chat
 * line) or only send the target a fake message, and most report back to the sender. No state is
 * kept between calls, so the order of checks inside onCommand is the only ordering the code relies
 * on.
 */
package io.github.zalnerel.trollforever;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds no fields; every behaviour comes from onCommand, which Bukkit calls once per command use.
 */
public final class TrollForever extends JavaPlugin {


    /**
     * Nothing is set up here because command handling keeps no state to initialise.
     */
    @Override
    public void onEnable() {

    }

    /**
     * Nothing to release, since onEnable creates nothing.
     */
    @Override
    public void onDisable() {

    }

    /**
     * Always returns true, even on bad input. Bukkit therefore never prints a usage text of its
     * own, and every error reply comes from the messages below.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A non-player sender gets only this message.
        if(!(sender instanceof Player)){
            // A sender that is not a player has no location or player object to act on.
            sender.sendMessage("[Troll] Commands from this plugin can only be ran from in game");
            return true;
        } else if(cmd.getName().equalsIgnoreCase("troll")) {

            //Reused error messages
            if(args.length > 1 && !args[0].equalsIgnoreCase("help")) {
                Player target = Bukkit.getServer().getPlayer(args[1]);
                if (target == null) {
                    // getPlayer returned null, so no online player matched the given name.
                    sender.sendMessage(ChatColor.RED + "[Troll] " + args[1] + " is not online.");
                    return true;
                } else if (target == sender) {
                    sender.sendMessage(ChatColor.RED + "[Troll] Cannot troll youself, stupid");
                    return true;
                } else if(args[1] == null) {
                    sender.sendMessage(ChatColor.RED + "[Troll] You must include the Troll");
                    return true;
                }
            }


            // This must come before the branches below, which all read args[0] and would go past
            // the end of an empty array.
            if(args.length == 0) {
                sender.sendMessage(ChatColor.GOLD + "-------------" + ChatColor.RED + "[Troll]" + ChatColor.GOLD + "-------------");
                sender.sendMessage(ChatColor.GOLD + "Unknown command");
                sender.sendMessage(ChatColor.GOLD + "Command syntax: /Troll [Troll] [Player]");
                sender.sendMessage(ChatColor.GOLD + "Use /Troll Help #, to view the help pages");
                return true;
            } else if (args[0].equalsIgnoreCase("burn") && sender.hasPermission("trollforever.burn")) {
                if(args.length > 1) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    // Exactly three arguments are needed. For example, "/troll burn Bob" has two
                    // and gets the usage message, and a fourth word is also turned away.
                    if(args.length == 3) {
                        // Fire is set in server ticks, 20 per second, so "5" becomes 100 ticks.
                        // Text that is not a number, or too many seconds to count in ticks, gets
                        // the usage message.
                        try {
                            target.setFireTicks(Math.multiplyExact(20, Integer.parseInt(args[2])));
                        } catch (NumberFormatException | ArithmeticException e) {
                            sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, include just the burn length in seconds");
                            return true;
                        }
                        // The reply echoes the raw seconds text as typed, not the tick count.
                        sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + "Set " + args[1] + " on fire for " + args[2] + " seconds!");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, include just the burn length in seconds");
                        return true;
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll help");
                    return true;
                }
        } else if (args[0].equalsIgnoreCase("faketnt") && sender.hasPermission("trollforever.faketnt")) {
                if(args.length > 1) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    // Power 0.0 gives the explosion's look and sound at the target's position with
                    // no blast strength behind it.
                    target.getWorld().createExplosion(target.getLocation(), 0.0f);
                    sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + "Placed Fake TNT at " + args[1]);
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll help");
                    return true;
                }
            } else if (args[0].equalsIgnoreCase("tnt") && sender.hasPermission("trollforever.tnt")) {
                if(args.length > 1) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    // Power 4.0, the strength of a TNT block, so blocks and nearby entities take
                    // real damage.
                    target.getWorld().createExplosion(target.getLocation(), 4.0f);
                    sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + "Placed real TNT at " + args[1]);
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll help");
                    return true;
                }
            } else if (args[0].equalsIgnoreCase("lightning") && sender.hasPermission("trollforever.lightning")) {
                if(args.length > 1) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    target.getWorld().strikeLightning(target.getLocation());
                    sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + args[1] + " has been struck with lightning!");
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll help");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("op") && sender.hasPermission("trollforever.op")) {
                if(args.length > 1) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    // Only a chat line is sent; the target's operator status is not touched here,
                    // and deop below likewise changes nothing.
                    target.sendMessage(ChatColor.YELLOW + "You are now op!");
                    sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + args[1] + " has been fake opped.");
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll help");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("deop") && sender.hasPermission("trollforever.deop")) {
                if(args.length > 1) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    target.sendMessage(ChatColor.YELLOW + "You are no longer op!");
                    sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + args[1] + " has been fake deopped.");
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll help");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("error") && sender.hasPermission("trollforever.error")) {
                if(args.length > 1) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    // The reason text is what the kicked player sees on their disconnect screen.
                    target.kickPlayer("java.illegal.IOExeption.socket: 8739");
                    sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + args[1] + " has been kicked with an error message.");
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll help");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("cheat") && sender.hasPermission("trollforever.cheat")) {
                if(args.length > 1) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    // Goes only to the target; other players and the sender see nothing but the
                    // confirmation below.
                    target.sendMessage(ChatColor.RED + "[ANTICHEAT] HACKS DETECTED!");
                    sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + args[1] + " has been sent a fake cheat warning.");
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll help");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("god") && sender.hasPermission("trollforever.god")) {
                if(args.length > 1) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    target.sendMessage(ChatColor.GOLD + "God mode enabled.");
                    sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + args[1] + " has been sent a fake godmode message.");
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll help");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("chatas") && sender.hasPermission("trollforever.chatas")) {
                if(args.length > 1) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    // Every word after the player name is joined with single spaces. For example,
                    // args ["chatas","Bob","hi","there"] gives "hi there". With only two
                    // arguments, subarray is empty and the message is an empty string.
                    String message = StringUtils.join(ArrayUtils.subarray(args, 2, args.length), " ");
                    // Player.chat runs text that starts with a slash as a command, so this keeps
                    // the branch to plain chat lines.
                    if (message.startsWith("/")) {
                        sender.sendMessage(ChatColor.RED + "[Troll] Chat messages cannot start with /");
                        return true;
                    }
                    // The message appears in chat as if the target typed it. Unlike other
                    // branches, no confirmation goes back to the sender.
                    target.chat(message);
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll help");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("effects") && sender.hasPermission("trollforever.effects")) {
                // Exactly three arguments are needed; both a missing and an extra argument get the
                // usage message.
                if(args.length == 3) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);

                    // The duration is in ticks, so seconds × 20; for example, 10 seconds gives 200
                    // ticks. Amplifier 5 is effect level 6. Text that is not a number, or too many
                    // seconds to count in ticks, gets the usage message.
                    try {
                        // All six lines parse and multiply the same args[2], so any failure is
                        // thrown on this first line. No effect is applied unless all six are.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Math.multiplyExact(Integer.valueOf(args[2]), 20), 5));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Math.multiplyExact(Integer.valueOf(args[2]), 20), 5));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Math.multiplyExact(Integer.valueOf(args[2]), 20), 5));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, Math.multiplyExact(Integer.valueOf(args[2]), 20), 5));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, Math.multiplyExact(Integer.valueOf(args[2]), 20), 5));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, Math.multiplyExact(Integer.valueOf(args[2]), 20), 5));
                    } catch (NumberFormatException | ArithmeticException e) {
                        sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll effects [Player] [Seconds]");
                        return true;
                    }

                    // Reached only when all six effects were added without an exception.
                    sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + args[1] + " has been given negative effects.");
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll effects [Player] [Seconds]");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("dmgeffects") && sender.hasPermission("trollforever.dmgeffects")) {
                // The same three-argument rule and the same all-or-nothing parsing as effects
                // apply here, with three damaging effects instead of six.
                if(args.length == 3) {
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    try {
                        // Amplifier 5 is effect level 6, the same strength used by effects above.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.POISON, Math.multiplyExact(Integer.valueOf(args[2]), 20), 5));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, Math.multiplyExact(Integer.valueOf(args[2]), 20), 5));
                        target.addPotionEffect(new PotionEffect(PotionEffectType.HARM, Math.multiplyExact(Integer.valueOf(args[2]), 20), 5));
                    } catch (NumberFormatException | ArithmeticException e) {
                        sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll dmgeffects [Player] [Seconds]");
                        return true;
                    }

                    // Reached only when all three effects were added without an exception.
                    sender.sendMessage(ChatColor.RED + "[Troll] " + ChatColor.GOLD + args[1] + " has been given damaging effects.");
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "[Troll] Invalid arguments, /Troll dmgeffects [Player] [Seconds]");
                    return true;
                }

            } else if (args[0].equalsIgnoreCase("help") && sender.hasPermission("trollforever.help")) {

                // The bare "/troll help" prints the same banner as an empty "/troll".
                if(args.length <= 1) {
                    sender.sendMessage(ChatColor.GOLD + "-------------" + ChatColor.RED + "[Troll]" + ChatColor.GOLD + "-------------");
                    sender.sendMessage(ChatColor.GOLD + "Unknown command");
                    sender.sendMessage(ChatColor.GOLD + "Command syntax: /Troll [Troll] [Player]");
                    sender.sendMessage(ChatColor.GOLD + "Use /Troll Help #, to view the help pages");
                    return true;
                } else if(args[1].equals("1")) {
                    sender.sendMessage(ChatColor.GOLD + "-------------" + ChatColor.RED + "[Troll]" + ChatColor.GOLD + "-------------");
                    sender.sendMessage(ChatColor.GOLD + "Troll list, all commands must be prefixed by /troll");
                    sender.sendMessage(ChatColor.GOLD + "Main command: /troll [Troll] [Player] [Options]");
                    sender.sendMessage(ChatColor.GOLD + "-Burn:" + ChatColor.WHITE + " Sets the target on fire for the specified amount of seconds.");
                    sender.sendMessage(ChatColor.GOLD + "-FakeTnt:" + ChatColor.WHITE + " Spawn fake tnt which does no block damage.");
                    sender.sendMessage(ChatColor.GOLD + "-Tnt:" + ChatColor.WHITE + " Spawn real tnt which does block and entity damage.");
                    // Page 1 lists burn, faketnt and tnt, in the same order as the branches above.
                    sender.sendMessage(ChatColor.GOLD + "Page 1/3, Type /Troll help # For other pages");
                    return true;
                } else if(args[1].equals("2")) {
                    sender.sendMessage(ChatColor.GOLD + "-------------" + ChatColor.RED + "[Troll]" + ChatColor.GOLD + "-------------");
                    sender.sendMessage(ChatColor.GOLD + "-Op:" + ChatColor.WHITE + " Sends a fake op message.");
                    sender.sendMessage(ChatColor.GOLD + "-Deop:" + ChatColor.WHITE + " Sends fake de-op message.");
                    sender.sendMessage(ChatColor.GOLD + "-Error:" + ChatColor.WHITE + " Kicks player with a fake java error message.");
                    sender.sendMessage(ChatColor.GOLD + "-Cheat:" + ChatColor.WHITE + " Sends fake cheat warning to player.");
                    sender.sendMessage(ChatColor.GOLD + "-God:" + ChatColor.WHITE + " Sends a fake god message to player.");
                    // Page 2 lists the message-only pranks plus error, which really kicks.
                    sender.sendMessage(ChatColor.GOLD + "Page 2/3, Type /Troll help # For other pages");
                    return true;
                } else if(args[1].equals("3")) {
                    sender.sendMessage(ChatColor.GOLD + "-------------" + ChatColor.RED + "[Troll]" + ChatColor.GOLD + "-------------");
                    sender.sendMessage(ChatColor.GOLD + "-Chatas [Player] [Message]:" + ChatColor.WHITE + " Send message as the player.");
                    sender.sendMessage(ChatColor.GOLD + "-Lightning:" + ChatColor.WHITE + " Strike player with lightning.");
                    sender.sendMessage(ChatColor.GOLD + "-Effects [Length]:" + ChatColor.WHITE + " Give player negative, non damaging effects.");
                    sender.sendMessage(ChatColor.GOLD + "-DmgEffects [Length]:" + ChatColor.WHITE + " Overload player with damaging effects.");
                    // Page 3 closes the list, so "/troll help 4" has no page.
                    sender.sendMessage(ChatColor.GOLD + "Page 3/3, Type /Troll help # For other pages");
                    return true;
                }
            }

        }
        // This is reached for an unknown subcommand, a missing permission or an unknown help page.
        sender.sendMessage(ChatColor.RED + "[Troll] Unknown command, see /troll help");
        // Returns true here too, so this reply is the only feedback the sender gets.
        return true;
    }



}
