package io.github.zalnerel.trollforever;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import standin.StandInServer;

/** Drives the plug-in through the stand-in server: plugin.yml, TrollForever, typed lines, printed lines. */
class TrollForeverTest {

    private static final String JOINED = "Alice joined at (0.0, 64.0, 0.0)\nBob joined at (16.0, 64.0, 0.0)\n";

    /** Runs the lines with operator Alice and player Bob online; checks all that is printed after they join. */
    private static void assertRun(String expected, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The leading "+" makes Alice an operator with every permission, while Bob holds none;
        // each line is "<sender> <command line>", and UTF-8 on both sides keeps the § codes
        // intact.
        StandInServer.run(new String[] {"+Alice", "Bob"}, new StringReader(String.join("\n", lines)), new PrintStream(out, true, StandardCharsets.UTF_8));
        assertEquals(JOINED + expected, out.toString(StandardCharsets.UTF_8));
    }

    @Test
    void bareTrollShowsSyntax() throws Exception {
        // A /troll with no arguments is expected to print the syntax block, not a help page.
        assertRun("to Alice: §6-------------§c[Troll]§6-------------\n"
                + "to Alice: §6Unknown command\n"
                + "to Alice: §6Command syntax: /Troll [Troll] [Player]\n"
                + "to Alice: §6Use /Troll Help #, to view the help pages\n", "Alice /troll");
    }

    @Test
    void helpPages() throws Exception {
        // Help has exactly three pages; asking for page 4 is covered in rejectedInputIsRefused.
        assertRun("to Alice: §6-------------§c[Troll]§6-------------\n"
                + "to Alice: §6Troll list, all commands must be prefixed by /troll\n"
                + "to Alice: §6Main command: /troll [Troll] [Player] [Options]\n"
                + "to Alice: §6-Burn:§f Sets the target on fire for the specified amount of seconds.\n"
                + "to Alice: §6-FakeTnt:§f Spawn fake tnt which does no block damage.\n"
                + "to Alice: §6-Tnt:§f Spawn real tnt which does block and entity damage.\n"
                + "to Alice: §6Page 1/3, Type /Troll help # For other pages\n", "Alice /troll help 1");
        assertRun("to Alice: §6-------------§c[Troll]§6-------------\n"
                + "to Alice: §6-Op:§f Sends a fake op message.\n"
                + "to Alice: §6-Deop:§f Sends fake de-op message.\n"
                + "to Alice: §6-Error:§f Kicks player with a fake java error message.\n"
                + "to Alice: §6-Cheat:§f Sends fake cheat warning to player.\n"
                + "to Alice: §6-God:§f Sends a fake god message to player.\n"
                + "to Alice: §6Page 2/3, Type /Troll help # For other pages\n", "Alice /troll help 2");
        assertRun("to Alice: §6-------------§c[Troll]§6-------------\n"
                + "to Alice: §6-Chatas [Player] [Message]:§f Send message as the player.\n"
                + "to Alice: §6-Lightning:§f Strike player with lightning.\n"
                + "to Alice: §6-Effects [Length]:§f Give player negative, non damaging effects.\n"
                + "to Alice: §6-DmgEffects [Length]:§f Overload player with damaging effects.\n"
                + "to Alice: §6Page 3/3, Type /Troll help # For other pages\n", "Alice /troll help 3");
    }

    @Test
    void burnSetsFireInTicks() throws Exception {
        // Seconds are turned into ticks at 20 per second: 5 s gives 100 ticks.
        assertRun("Bob is on fire for 100 ticks\nto Alice: §c[Troll] §6Set Bob on fire for 5 seconds!\n", "Alice /troll burn Bob 5");
    }

    @Test
    void fakeTntExplodesWithNoPowerAtTarget() throws Exception {
        // Fake TNT is an explosion of power 0.0 at Bob's spot, while real TNT below is power 4.0.
        assertRun("explosion of power 0.0 at (16.0, 64.0, 0.0)\nto Alice: §c[Troll] §6Placed Fake TNT at Bob\n", "Alice /troll faketnt Bob");
    }

    @Test
    void tntExplodesAtTarget() throws Exception {
        assertRun("explosion of power 4.0 at (16.0, 64.0, 0.0)\nto Alice: §c[Troll] §6Placed real TNT at Bob\n", "Alice /troll tnt Bob");
    }

    @Test
    void lightningStrikesTarget() throws Exception {
        assertRun("lightning strikes at (16.0, 64.0, 0.0)\nto Alice: §c[Troll] §6Bob has been struck with lightning!\n", "Alice /troll lightning Bob");
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "op|§eYou are now op!|Bob has been fake opped.",
        "deop|§eYou are no longer op!|Bob has been fake deopped.",
        "cheat|§c[ANTICHEAT] HACKS DETECTED!|Bob has been sent a fake cheat warning.",
        "god|§6God mode enabled.|Bob has been sent a fake godmode message."})
    void fakeMessages(String troll, String toTarget, String toSender) throws Exception {
        // Bob's fake message is expected before Alice's confirmation, so the target is told first.
        assertRun("to Bob: " + toTarget + "\nto Alice: §c[Troll] §6" + toSender + "\n", "Alice /troll " + troll + " Bob");
    }

    @Test
    void errorKicksTarget() throws Exception {
        assertRun("Bob is kicked: java.illegal.IOExeption.socket: 8739\n"
                + "to Alice: §c[Troll] §6Bob has been kicked with an error message.\n"
                + "Bob is not online\n", "Alice /troll error Bob", "Bob /troll help");
    }

    @Test
    void chatasChatsAsTarget() throws Exception {
        // The chat goes to every online player in join order, Alice first, and it is labelled as
        // Bob even though Alice typed it.
        assertRun("to Alice: <Bob> hello there\nto Bob: <Bob> hello there\n", "Alice /troll chatas Bob hello there");
    }

    @Test
    void effectsGivesSixEffects() throws Exception {
        StringBuilder expected = new StringBuilder();
        for (String type : new String[] {"BLINDNESS", "SLOW", "WEAKNESS", "HUNGER", "CONFUSION", "SLOW_DIGGING"}) {
            expected.append("Bob gets ").append(type).append(" for 200 ticks, amplifier 5\n");
        }
        assertRun(expected + "to Alice: §c[Troll] §6Bob has been given negative effects.\n", "Alice /Troll effects Bob 10");
    }

    @Test
    void dmgeffectsGivesDamagingEffects() throws Exception {
        // Three seconds gives 60 ticks for each of the three damaging effects.
        assertRun("Bob gets POISON for 60 ticks, amplifier 5\n"
                + "Bob gets WITHER for 60 ticks, amplifier 5\n"
                + "Bob gets HARM for 60 ticks, amplifier 5\n"
                + "to Alice: §c[Troll] §6Bob has been given damaging effects.\n", "Alice /troll dmgeffects Bob 3");
    }

    @Test
    void targetMustBeAnotherOnlinePlayer() throws Exception {
        assertRun("to Alice: §c[Troll] Carol is not online.\n", "Alice /troll burn Carol 5");
        // Carol never joined; "alice" still finds Alice because player lookup ignores case, and
        // since she is the sender the troll is refused.
        assertRun("to Alice: §c[Troll] Cannot troll youself, stupid\n", "Alice /troll tnt alice");
    }

    @Test
    void refusedSendersAreTold() throws Exception {
        // Bob is not an operator and lacks the permission, so he is answered as if the command did
        // not exist.
        assertRun("to Bob: §c[Troll] Unknown command, see /troll help\n", "Bob /troll burn Alice 5");
        assertRun("to console: [Troll] Commands from this plugin can only be ran from in game\n", "console troll burn Bob 5");
    }

    @Test
    void wrongArgumentCountsGiveUsage() throws Exception {
        // With a player named, burn asks for the length; with no player, the general usage message
        // is given instead.
        assertRun("to Alice: §c[Troll] Invalid arguments, include just the burn length in seconds\n", "Alice /troll burn Bob");
        assertRun("to Alice: §c[Troll] Invalid arguments, /Troll help\n", "Alice /troll burn");
        assertRun("to Alice: §c[Troll] Invalid arguments, /Troll effects [Player] [Seconds]\n", "Alice /troll effects Bob");
        assertRun("to Alice: §c[Troll] Invalid arguments, /Troll dmgeffects [Player] [Seconds]\n", "Alice /troll dmgeffects Bob 1 2");
    }

    @Test
    void rejectedInputIsRefused() throws Exception {
        // A chatas message that starts with "/" is refused, so it cannot be run as a command.
        assertRun("to Alice: §c[Troll] Chat messages cannot start with /\n", "Alice /troll chatas Bob /op Bob");
        assertRun("to Alice: §c[Troll] Unknown command, see /troll help\n", "Alice /troll help 4");
    }
}
