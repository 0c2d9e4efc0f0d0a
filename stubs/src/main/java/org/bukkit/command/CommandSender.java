// Stand-in for the Bukkit API, which no registry here serves: only the members this project's plugins call.
package org.bukkit.command;

public interface CommandSender {
    boolean hasPermission(String permission);

    void sendMessage(String message);
}
