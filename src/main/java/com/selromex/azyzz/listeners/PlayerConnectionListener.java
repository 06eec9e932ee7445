package com.selromex.azyzz.listeners;

import com.selromex.azyzz.main.SnaiNavigator;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerConnectionListener implements Listener {

	SnaiNavigator plugin;
	
	public PlayerConnectionListener(SnaiNavigator pl) {
		plugin = pl;
	}
	
	// On player join, load the player's saved data
	@EventHandler
	public void loadPlayerData(PlayerJoinEvent e) {
		// Load runs on join so the compass map holds this player's stored compass before any
		// command reads it.
		plugin.getLocationManager().load(e.getPlayer());
	}
	
	// On player quit, save the player's current data
	@EventHandler
	public void savePlayerData(PlayerQuitEvent e) {
		plugin.getLocationManager().save(e.getPlayer());
		// Save must run first because it reads the compass from the map; removing it afterwards
		// keeps the map to online players.
		plugin.getLocationManager().remNavCompass(e.getPlayer());
	}
}
