// Stand-in for the Bukkit API, which no registry here serves: only the members this project's plugins call.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
