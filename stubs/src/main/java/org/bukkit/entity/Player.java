// Stand-in for the Bukkit API, which no registry here serves: only the members this project's plugins call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    String getName();

    void setFoodLevel(int foodLevel);

    void setHealth(double health);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
