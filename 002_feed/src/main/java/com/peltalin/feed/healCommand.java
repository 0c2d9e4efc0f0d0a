/*
 * Runs the heal command, which sets a player's health to 20.0 and food level to 20. It follows the
 * feed command's shape: with no arguments a player heals themselves, with one argument they heal a
 * named online player, and any other count gets the usage title. The permissions heal.execute and
 * heal.others gate the two forms. All texts come from the plugin config with & turned into § and
 * placeholders filled. A console sender may only heal a named target and gets its replies on
 * standard output.
 */
package com.peltalin.feed;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class healCommand implements CommandExecutor {

    private Main mainClass;

    public healCommand(Main mainClass) { this.mainClass = mainClass;}
    

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("heal")) {
            if(sender instanceof Player) {
                Player player = (Player) sender;
                switch(args.length) {
                    case 0:
                        if(player.hasPermission("heal.execute")) {
                            // Fade-in 10, stay 30 and fade-out 10 are tick counts, and every title
                            // in this file uses the same ones.
                            player.sendTitle(mainClass.getConfig().getString("success").replaceAll("&", "§"), mainClass.getConfig().getString("healed").replaceAll("&","§"),10, 30, 10);
                            // 20.0 is a player's default maximum health of ten hearts, and food is
                            // refilled in the same step.
                            player.setHealth(20.0);
                            player.setFoodLevel(20);
                        } else {
                            player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"), mainClass.getConfig().getString("no-perms").replaceAll("&", "§"),10, 30, 10);
                        }
                        break;
                    case 1:
                        // The target is looked up before the permission check, and a null result
                        // means no online player matched args[0].
                        Player target = mainClass.getServer().getPlayer(args[0]);
                        if(player.hasPermission("heal.others")) {
                            if (target != null) {

                                // The target is told who healed them; with Alex healing Sam, Sam's
                                // healed-by text reads Alex for {player}.
                                target.sendTitle(mainClass.getConfig().getString("success").replaceAll("&", "§"), mainClass.getConfig().getString("healed-by").replaceAll("&", "§").replace("{player}", player.getName()), 10, 30, 10);
                                target.setHealth(20.0);
                                target.setFoodLevel(20);

                                // The healer's confirmation names the target by their exact online
                                // name, not the typed argument.
                                player.sendTitle(mainClass.getConfig().getString("success").replaceAll("&", "§"), mainClass.getConfig().getString("healed-other").replaceAll("&", "§").replace("{player}", target.getName()), 10, 30, 10);
                            } else {
                                // Here {player} is the raw typed argument, since no player object
                                // exists to name.
                                player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"), mainClass.getConfig().getString("no-player").replaceAll("&", "§").replace("{player}", args[0]), 10, 30, 10);
                            }
                        } else {
                            player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"), mainClass.getConfig().getString("no-perms").replaceAll("&", "§"),10, 30, 10);
                        }
                        break;
                    // With no two-argument case here, two or more arguments go straight to the
                    // usage title.
                    default:
                        player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"), mainClass.getConfig().getString("incorrect-usage").replaceAll("&", "§").replace("{command}", cmd.getName().toLowerCase()), 10, 30, 10);
                        break;
                }
            } else {
                // The console cannot heal itself, so only the form naming a target is accepted.
                if (args.length == 1) {
                    Player target = mainClass.getServer().getPlayer(args[0]);
                    if (target != null) {
                        target.sendTitle(mainClass.getConfig().getString("success").replaceAll("&", "§"), mainClass.getConfig().getString("healed-by").replaceAll("&", "§").replace("{player}", "CONSOLE"), 10, 30, 10);
                        target.setHealth(20.0);
                        target.setFoodLevel(20);
                        // The console's confirmation keeps the § signs from the replacement,
                        // because it is printed as plain text rather than sent as a title.
                        System.out.println(mainClass.getConfig().getString("healed-other").replaceAll("&", "§").replace("{player}", target.getName()));
                    } else {
                        System.out.println(mainClass.getConfig().getString("not-online").replaceAll("&", "§"));
                    }
                } else {
                    System.out.println(mainClass.getConfig().getString("incorrect-usage").replaceAll("&", "§").replace("{command}", cmd.getName().toLowerCase()));
                }
            }
        }
        // Returning true in every path keeps Bukkit from adding its own usage line after the
        // messages above.
        return true;
    }
}
