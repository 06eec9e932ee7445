package com.selromex.azyzz.listeners;

import com.selromex.azyzz.main.SnaiNavigator;
import com.selromex.azyzz.object.NavCompass;
import com.selromex.azyzz.util.SnaiConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class CompassInteractListener implements Listener {

	SnaiNavigator plugin;
	
	public CompassInteractListener(SnaiNavigator pl) {
		plugin = pl;
	}
	
	// On using a compass, point it at the player's current waypoint
	@EventHandler
	public void useCompass(PlayerInteractEvent e) {
		if (e.getMaterial() != Material.COMPASS) {
			return;
		}
		
		Player p = e.getPlayer();
		NavCompass pCompass = plugin.getLocationManager().getNavCompass(p);
		
		// If they have no waypoints, tell them how to add one
		if (pCompass.getWaypoints().isEmpty()) {
			p.sendMessage(SnaiConfig.NO_LOCATION_PROMPT);
			return;
		}
		
		p.setCompassTarget(pCompass.getCurrentWaypoint().getLocation());
		p.sendMessage(ChatColor.GOLD + "Compass pointing to " + ChatColor.RED + pCompass.getCurrentWaypoint().getName());
	}
}
