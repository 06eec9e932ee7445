// Stand-in for the Bukkit API: the base of a plug-in's main class, set up and enabled by the stand-in server
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	File dataFolder;
	
	public void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	public Server getServer() {
		return Bukkit.getServer();
	}
	
	public File getDataFolder() {
		return dataFolder;
	}
	
	// The command, if plugin.yml lists it
	public Command getCommand(String name) {
		return getServer().getPluginCommand(name);
	}
}
