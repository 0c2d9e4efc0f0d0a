/*
 * Refills a player's hunger when they run the feed command, then shows a success title or a
 * no-permission title whose text comes from the plugin's config.
 */
package com.peltalin.feed;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class feedCommand implements CommandExecutor {
	private Main mainClass;
	public feedCommand(Main mainClass){
		this.mainClass = mainClass;
	}
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			if (cmd.getName().equalsIgnoreCase("feed")) {
				if(sender instanceof Player){
					Player player = (Player)sender;
					if(player.hasPermission("feed.execute")){
						player.setFoodLevel(20);
						// Config strings swap & for § so colour codes render, and 10, 30, 10 are
						// the fade-in, stay and fade-out times in ticks.
						player.sendTitle(mainClass.getConfig().getString("success").replaceAll("&", "§"),mainClass.getConfig().getString("feeded").replaceAll("&", "§"), 10, 30, 10);
					} else {
						player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"),mainClass.getConfig().getString("no-perms").replaceAll("&", "§"), 10, 30, 10);
					}
				}
			 }
			// Returning true even for non-player senders, who get no reply, stops Bukkit from
			// printing the usage message.
			return true;
		}
}
