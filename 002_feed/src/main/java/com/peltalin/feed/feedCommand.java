/*
 * Runs the feed command, which sets a player's food level to 20, a full hunger bar. For a player
 * sender the argument count picks the form: none feeds the sender, one names a target to feed, and
 * two names a target and a number; any other count gets the usage message. Each outcome is shown
 * as a title whose texts come from the plugin config, with & turned into the § formatting sign and
 * {player} or {command} filled in. A console sender may only feed a named target and gets plain
 * replies on standard output. The config is read on every call, so a reload through the reload
 * command takes effect at once.
 */
package com.peltalin.feed;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class feedCommand implements CommandExecutor {

    private Main mainClass;

    public feedCommand(Main mainClass) {
        this.mainClass = mainClass;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // This check only matters if the executor is registered for other commands too; any other
        // name returns true with nothing done.
        if (cmd.getName().equalsIgnoreCase("feed")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                switch (args.length) {
                    case 0:
                        if (player.hasPermission("feed.execute")) {
                            // The three numbers are fade-in, stay and fade-out times in ticks,
                            // used the same way by every title in this file.
                            player.sendTitle(mainClass.getConfig().getString("success").replaceAll("&", "§"), mainClass.getConfig().getString("feed").replaceAll("&", "§"), 10, 30, 10);
                            player.setFoodLevel(20);
                        } else {
                            player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"), mainClass.getConfig().getString("no-perms").replaceAll("&", "§"), 10, 30, 10);
                        }
                        break;
                    case 1:
                        // The lookup runs before the permission check and yields null when no
                        // online player matches the name.
                        Player target = mainClass.getServer().getPlayer(args[0]);
                        if (player.hasPermission("feed.others")) {
                            if (target != null) {
                                // Each side hears about the other: for example, when Alex feeds
                                // Sam, Sam's fed-by text has {player} set to Alex and Alex's
                                // fed-other text has {player} set to Sam.
                                target.sendTitle(mainClass.getConfig().getString("success").replaceAll("&", "§"), mainClass.getConfig().getString("fed-by").replaceAll("&", "§").replace("{player}", player.getName()), 10, 30, 10);
                                target.setFoodLevel(20);
                                player.sendTitle(mainClass.getConfig().getString("success").replaceAll("&", "§"), mainClass.getConfig().getString("fed-other").replaceAll("&", "§").replace("{player}", target.getName()), 10, 30, 10);
                            } else {
                                player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"), mainClass.getConfig().getString("no-player").replaceAll("&", "§").replace("{player}", args[0]), 10, 30, 10);
                            }
                        } else {
                            player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"), mainClass.getConfig().getString("no-perms").replaceAll("&", "§"), 10, 30, 10);
                        }
                        break;
                    case 2:
                        Player target1 = mainClass.getServer().getPlayer(args[0]);
                        // Without feed.set, and also whenever the target is online, control
                        // reaches the default branch below and the sender sees the usage title.
                        if (player.hasPermission("feed.set")) {
                            if (target1 != null) {
                                try {
                                    // The parsed number is only written to standard output, and no
                                    // food level is set in this branch.
                                    System.out.println(Double.parseDouble(args[1]));
                                } catch (NumberFormatException e) {
                                    // text that is no number gets the usage message below
                                }
                            } else {
                                player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"), mainClass.getConfig().getString("no-player").replaceAll("&", "§").replace("{player}", args[0]), 10, 30, 10);
                                // This break is the only exit from this case that skips the usage
                                // title, so an offline target gets just the no-player message.
                                break;
                            }
                        }
                        // falls through to the usage message
                    default:
                        // {command} becomes the lowercased registered command name, for example
                        // FEED becomes feed.
                        player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"), mainClass.getConfig().getString("incorrect-usage").replaceAll("&", "§").replace("{command}", cmd.getName().toLowerCase()), 10, 30, 10);
                        break;
                }
            } else {
                // The console has no food level of its own, so only the one-argument form applies,
                // and fed-by names the feeder as the literal CONSOLE.
                if (args.length == 1) {
                    Player target = mainClass.getServer().getPlayer(args[0]);
                    if (target != null) {
                        target.sendTitle(mainClass.getConfig().getString("success").replaceAll("&", "§"), mainClass.getConfig().getString("fed-by").replaceAll("&", "§").replace("{player}", "CONSOLE"), 10, 30, 10);
                        target.setFoodLevel(20);
                        System.out.println(mainClass.getConfig().getString("fed-other").replaceAll("&", "§").replace("{player}", target.getName()));
                    } else {
                        // The console uses the not-online key rather than no-player, and no
                        // {player} substitution is done on it.
                        System.out.println(mainClass.getConfig().getString("not-online").replaceAll("&", "§"));
                    }
                } else {
                    System.out.println(mainClass.getConfig().getString("incorrect-usage").replaceAll("&", "§").replace("{command}", cmd.getName().toLowerCase()));
                }
            }
        }
        return true;
    }
}
