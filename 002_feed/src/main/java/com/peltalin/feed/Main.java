/*
 * Saves the packed config if none is on disk, then binds feed, heal and deluxefeed to executors
 * that each get this plugin.
 */
package com.peltalin.feed;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getCommand("feed").setExecutor(new feedCommand(this));
        getCommand("heal").setExecutor(new healCommand(this));
        getCommand("deluxefeed").setExecutor(new deluxefeedCommand(this));
    }
}
