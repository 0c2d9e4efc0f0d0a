/*
 * Heals and feeds a player on the heal command, replying with a title built from config messages,
 * or with a no-permission title if they lack the permission.
 */
package com.peltalin.feed;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class healCommand implements CommandExecutor {
	private Main mainClass;
	public healCommand(Main mainClass){
		this.mainClass = mainClass;
	}
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			if (cmd.getName().equalsIgnoreCase("heal")) {
				if(sender instanceof Player){
					Player player = (Player)sender;
					if(player.hasPermission("heal.execute")){
						player.sendTitle(mainClass.getConfig().getString("success").replaceAll("&", "§"),mainClass.getConfig().getString("healed").replaceAll("&", "§"), 10, 30, 10);
						// A health of 20 is ten hearts, the default maximum.
						player.setHealth(20);
						// A food level of 20 is a full hunger bar.
						player.setFoodLevel(20);
					} else {
						player.sendTitle(mainClass.getConfig().getString("error").replaceAll("&", "§"),mainClass.getConfig().getString("no-perms").replaceAll("&", "§"), 10, 30, 10);
					}
				}
			 }
			// Always true, so Bukkit never prints the command's usage text.
			return true;
		}
}
