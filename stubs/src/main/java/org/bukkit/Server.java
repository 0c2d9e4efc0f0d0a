// Stand-in for the Bukkit API's Server and for the Minecraft server, which no registry here serves.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A console server: loads the plugin whose plugin.yml is on the classpath, its data folder in FOLDER/plugins/NAME/
 * (FOLDER is the first argument, else the working directory), then reads the lines the README shows until "stop".
 */
public class Server {
    private final List<Player> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Bukkit's Server is an interface with no main method; in this stub the class is itself the
     * program, taking the folder from its first argument.
     */
    public static void main(String[] args) throws Exception {
        new Server().run(new File(args.length > 0 ? args[0] : "."));
    }

    /** The online player of that name, ignoring case, else the first whose name starts with it; or null. */
    public Player getPlayer(String name) {
        Player exact = online(name, false);
        return exact != null ? exact : online(name, true);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    private Player online(String name, boolean prefix) {
        String typed = name.toLowerCase(Locale.ROOT);
        for (Player player : players) {
            String own = player.getName().toLowerCase(Locale.ROOT);
            if (prefix ? own.startsWith(typed) : own.equals(typed)) {
                return player;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void run(File folder) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, entry) -> {
            Object usage = entry == null ? null : entry.get("usage");
            commands.put(name, new PluginCommand(name, usage == null ? "/" + name : usage.toString()));
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
        CommandSender console = new CommandSender() {
            public boolean hasPermission(String permission) {
                return true;
            }

            public void sendMessage(String message) {
                System.out.println(message);
            }
        };
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) {
                continue;
            }
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("join") && words.length >= 4) {
                double health = Double.parseDouble(words[2]);
                int food = Integer.parseInt(words[3]);
                players.add(new OnlinePlayer(words[1], new HashSet<>(Arrays.asList(words).subList(4, words.length))));
                System.out.println(words[1] + " joined the game (health " + health + ", food level " + food + ")");
            } else if (words.length > 1 && words[1].startsWith("/")) {
                Player player = online(words[0], false);
                if (player == null) {
                    System.out.println("No player named " + words[0] + " is online");
                } else {
                    dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
                }
            } else {
                dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }

    private void dispatch(CommandSender sender, String label, String[] args) {
        PluginCommand command = getPluginCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
            return;
        }
        try {
            command.execute(sender, label, args);
        } catch (RuntimeException e) {
            sender.sendMessage("Error while running " + label + ": " + e);
        }
    }

    /** Prints what the player receives, one line each. */
    private record OnlinePlayer(String name, Set<String> permissions) implements Player {
        public String getName() {
            return name;
        }

        public boolean hasPermission(String permission) {
            return permissions.contains(permission);
        }

        public void sendMessage(String message) {
            print("message: " + message);
        }

        /**
         * Unlike Bukkit, which changes the player's food level, this stub changes nothing and only
         * prints the value; setHealth below does the same for health.
         */
        public void setFoodLevel(int foodLevel) {
            print("food level: " + foodLevel);
        }

        public void setHealth(double health) {
            print("health: " + health);
        }

        /**
         * The fade-in, stay and fade-out tick counts that Bukkit uses for the title's timing are
         * ignored here; only title and subtitle are printed.
         */
        public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
            print("title: " + title + " | " + subtitle);
        }

        private void print(String line) {
            System.out.println("[" + name + "] " + line);
        }
    }
}
