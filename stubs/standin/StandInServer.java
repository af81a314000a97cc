package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game server (not the real one): does a server's part for this plug-in and no
 * more. It loads the plug-in that plugin.yml names and enables it, puts the players named on the
 * command line online (a leading "+" makes an operator), then reads lines "<sender> <command line>",
 * the sender being an online player or "console", and routes the commands that plugin.yml names.
 */
public final class StandInServer {

    public static void main(String[] names) throws Exception {
        run(names, new InputStreamReader(System.in, StandardCharsets.UTF_8), new PrintStream(System.out, true, StandardCharsets.UTF_8));
    }

    public static void run(String[] names, Reader input, PrintStream out) throws Exception {
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        Map<String, Object> commands = (Map<String, Object>) description.get("commands");
        Server server = new Server(out);
        Bukkit.setServer(server);
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        for (int i = 0; i < names.length; i++) {
            boolean op = names[i].startsWith("+");
            server.addPlayer(new Player(server, op ? names[i].substring(1) : names[i], op, new Location(16 * i, 64, 0)));
        }
        // The console is an operator: it holds every permission.
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) {
                out.println("to console: " + message);
            }

            public boolean hasPermission(String permission) {
                return true;
            }
        };

        BufferedReader lines = new BufferedReader(input);
        String line;
        while ((line = lines.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2) {
                continue;
            }
            CommandSender sender = words[0].equalsIgnoreCase("console") ? console : server.getPlayer(words[0]);
            if (sender == null) {
                out.println(words[0] + " is not online");
                continue;
            }
            String label = words[1].startsWith("/") ? words[1].substring(1) : words[1];
            // Only names match here, but Bukkit also takes plugin.yml aliases and checks a
            // command's permission first.
            String name = commands.keySet().stream().filter(label::equalsIgnoreCase).findFirst().orElse(null);
            if (name == null) {
                sender.sendMessage("Unknown command: " + label);
                continue;
            }
            try {
                // This stub drops the result, but Bukkit sends plugin.yml's usage text, if set,
                // when onCommand returns false.
                plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 2, words.length));
            } catch (RuntimeException e) {
                sender.sendMessage("An internal error occurred while running /" + label + ": " + e);
            }
        }
        plugin.onDisable();
    }
}
