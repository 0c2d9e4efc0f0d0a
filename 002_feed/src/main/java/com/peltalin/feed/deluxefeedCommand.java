/*
 * Handles a reload command. A sender holding deluxefeed.reload makes the plugin reread its config
 * and write it back to disk. A player then sees the configured reload title and subtitle, while
 * the console gets a fixed log line.
 */
package com.peltalin.feed;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class deluxefeedCommand implements CommandExecutor {

    private Main mainClass;

    public deluxefeedCommand(Main mainClass) {
        this.mainClass = mainClass;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
            if (sender.hasPermission("deluxefeed.reload")) {
                mainClass.reloadConfig();
                // Saving right after the reload writes the freshly loaded values back, so the file
                // on disk matches the config in memory.
                mainClass.saveConfig();
                if (sender instanceof Player) {
                    Player player = (Player) sender;
                    player.sendTitle(mainClass.getConfig().getString("reload-title").replaceAll("&", "§"), mainClass.getConfig().getString("reload-subtitle").replaceAll("&", "§"), 10, 30, 10);
                } else {
                    System.out.println("[DeluxeFeed] The plugin has been reloaded!");
                }
            }
        // Returning true keeps Bukkit from printing a usage line, so a sender without the
        // permission gets no reply at all.
        return true;
    }
}
