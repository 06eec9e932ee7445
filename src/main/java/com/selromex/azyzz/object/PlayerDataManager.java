/*
 * Stores each player's data as a YAML file named by their UUID in a players folder under the
 * plug-in's data folder, reading one player's file, writing it, or reading every file there at
 * once.
 */
package com.selromex.azyzz.object;

import com.selromex.azyzz.main.SnaiNavigator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerDataManager {

	SnaiNavigator plugin;
	File playerDir;
	
	public PlayerDataManager(SnaiNavigator pl) {
		plugin = pl;
		playerDir = new File(plugin.getDataFolder(), "players");
	}
	
	// Load a player's data, null if they have none yet
	public YamlConfiguration load(Player p) {
		File file = new File(playerDir, p.getUniqueId() + ".yml");
		// Null rather than an empty configuration lets callers tell a player with no saved data
		// yet.
		if (!file.exists()) {
			return null;
		}
		return YamlConfiguration.loadConfiguration(file);
	}
	
	// Save a player's data
	public void save(Player p, YamlConfiguration pData) {
		// The folder is made on first save; before that, listFiles gives null and no files are
		// read.
		playerDir.mkdirs();
		try {
			pData.save(new File(playerDir, p.getUniqueId() + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// Load every player's data
	public List<YamlConfiguration> getConfigsInDir() {
		List<YamlConfiguration> configs = new ArrayList<YamlConfiguration>();
		File[] files = playerDir.listFiles();
		if (files == null) {
			return configs;
		}
		for (File file : files) {
			configs.add(YamlConfiguration.loadConfiguration(file));
		}
		return configs;
	}
}
