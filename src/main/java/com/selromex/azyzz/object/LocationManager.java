package com.selromex.azyzz.object;

import com.selromex.azyzz.main.SnaiNavigator;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds one NavCompass per online Player. The concurrent map lets the async save loop iterate
 * while the main thread adds or removes entries.
 */
public class LocationManager {

	Map<Player, NavCompass> navCompasses;
	SnaiNavigator plugin;
	
	public LocationManager(SnaiNavigator pl) {
		plugin = pl;
		navCompasses = new ConcurrentHashMap<Player, NavCompass>();
		loadAll();
	}
	
	// Get a player's navcompass
	public NavCompass getNavCompass(Player p) {
		// If they are discoverd, return
		if (navCompasses.containsKey(p)) {
			return navCompasses.get(p);
		}
		
		// If they are not discovered, add them
		else {
			// Make the default NavCompass and add the default location
			NavCompass defNavCompass = new NavCompass();
			// A first-time compass gets the spawn of the player's current world as both its only
			// waypoint and its current one.
			NavLocation spawn = new NavLocation("Spawn", p.getWorld().getSpawnLocation());
			defNavCompass.addWaypoint(spawn);
			defNavCompass.setCurrentWaypoint(spawn);
			
			// Add it to the map
			navCompasses.put(p, defNavCompass);
		}
		
		// Return it
		return navCompasses.get(p);
	}
	
	// Delete a NavCompass by value
	public void remNavCompass(NavCompass navcompass) {
		// Every entry whose value equals this compass is removed. NavCompass keeps Object identity
		// equality, so a compass shared by several players goes for all of them.
		if (!navCompasses.containsValue(navcompass)) return;
		
		// Cycle through the hash map and remove the matching pair
		Iterator<Map.Entry<Player, NavCompass>> it = navCompasses.entrySet().iterator();
		while (it.hasNext()) {
			if (it.next().getValue().equals(navcompass)) {
				it.remove();
			}
		}
	}
	
	// Delete a NavCompass using a player key
	public void remNavCompass(Player p) {
		if (!navCompasses.containsKey(p)) return;
		
		navCompasses.remove(p);
	}
	
	// Load all players configs on startup
	public void loadAll() {
		PlayerDataManager pdm = plugin.getPlayerDataManager();
		List<YamlConfiguration> configs = pdm.getConfigsInDir();
		
		for (YamlConfiguration config : configs) {
			// Get the player object from their uuid in the config
			Player p = Bukkit.getPlayer(UUID.fromString(config.getString("uuid")));
			if (p == null) continue;
			
			// Instantiate a new NavCompass to add to the map
			NavCompass pCompass = new NavCompass();
			
			// Add max waypoints
			int maxWaypoints = config.getInt("maxwaypoints");
			pCompass.setMaxWaypoints(maxWaypoints);
			
			// Add current waypoint
			String waypointName = config.getString("currentwaypoint.name");
			Location waypointLocation = NavLocation.LocationFromString(config.getString("currentwaypoint.location"));
			NavLocation waypoint = new NavLocation(waypointName, waypointLocation);
			pCompass.setCurrentWaypoint(waypoint);
			
			// Add all existing waypoints
			List<NavLocation> waypoints = new CopyOnWriteArrayList<NavLocation>();
			if (config.get("waypoints") != null) {
				for (String s : config.getConfigurationSection("waypoints").getKeys(false)) {
					waypointName = s;
					waypointLocation = NavLocation.LocationFromString(config.getString("waypoints." + s));
					NavLocation newWaypoint = new NavLocation(waypointName, waypointLocation);
					waypoints.add(newWaypoint);
				}
			}
			
			pCompass.setWaypoints(waypoints);
			navCompasses.put(p, pCompass);
		}
	}
	
	// Save all possible data
	public void saveAll() {
		PlayerDataManager pdm = plugin.getPlayerDataManager();
		
		// Each file is rebuilt from an empty config, so keys this method doesn't write are
		// dropped. save(Player) instead keeps them.
		for (Map.Entry<Player, NavCompass> entry : navCompasses.entrySet()) {
			// Get player and NavCompass fromt the map
			Player p = entry.getKey();
			NavCompass pCompass = entry.getValue();
			
			// Create a new YamlConfiguration for the player
			YamlConfiguration pData = new YamlConfiguration();
			
			// Add details to the config
			pData.set("uuid", p.getUniqueId().toString());
			pData.set("maxwaypoints", pCompass.getMaxWaypoints());
			// Assumes every compass has a current waypoint. A null one throws here and the
			// remaining players are not saved.
			pData.set("currentwaypoint.name", pCompass.getCurrentWaypoint().getName());
			pData.set("currentwaypoint.location", NavLocation.LocationToString(pCompass.getCurrentWaypoint().getLocation()));
			
			// Add all waypoints
			List<NavLocation> waypoints = pCompass.getWaypoints();
			
			// Clear old waypoints
			pData.set("waypoints", null);
			
			// Add new waypoints
			for (NavLocation waypoint : waypoints) {
				// The name becomes part of the YAML path. Duplicate names keep only the last, and
				// a "." in a name nests it one level deeper.
				pData.set("waypoints." + waypoint.getName(), NavLocation.LocationToString(waypoint.getLocation()));
			}
			
			// Save using the PDM
			pdm.save(p, pData);
		}
	}
	
	// Save a single player's data
	public void save(Player p) {
		// Get config from PDM
		NavCompass pCompass = getNavCompass(p);
		PlayerDataManager pdm = plugin.getPlayerDataManager();
		YamlConfiguration pData = pdm.load(p);
		// The stored file is reused, so the waypoints section is reset below so that deleted
		// waypoints don't linger.
		if (pData == null) pData = new YamlConfiguration();

		// Add details to the config
		pData.set("uuid", p.getUniqueId().toString());
		pData.set("maxwaypoints", pCompass.getMaxWaypoints());
		pData.set("currentwaypoint.name", pCompass.getCurrentWaypoint().getName());
		pData.set("currentwaypoint.location", NavLocation.LocationToString(pCompass.getCurrentWaypoint().getLocation()));
			
		// Add all waypoints
		List<NavLocation> waypoints = pCompass.getWaypoints();
		
		// Clear old waypoints
		pData.set("waypoints", null);
		
		// Add new waypoints
		for (NavLocation waypoint : waypoints) {
			pData.set("waypoints." + waypoint.getName(), NavLocation.LocationToString(waypoint.getLocation()));
		}
		
		// Save using the PDM
		pdm.save(p, pData);
	}
	
	// Load a player's data
	public NavCompass load(Player p) {
		// Get player data from the PDM
		PlayerDataManager pdm = plugin.getPlayerDataManager();
		YamlConfiguration pData = pdm.load(p);
		
		// Create a new NavCompass
		NavCompass pCompass = new NavCompass();
		
		// If they don't have data, return default
		if (pData == null) {
			// With no stored file, the existing entry, or a new default one, is returned
			// unchanged.
			return getNavCompass(p);
		}
		
		// If they do, load it into the navcompass map
		if (navCompasses.containsKey(p)) {
			// Delete current NavCompass
			navCompasses.remove(p);
		}
		
		// Add max waypoints
		int maxWaypoints = pData.getInt("maxwaypoints");
		pCompass.setMaxWaypoints(maxWaypoints);
		
		// Add current waypoint
		String name = pData.getString("currentwaypoint.name");
		Location loc = NavLocation.LocationFromString(pData.getString("currentwaypoint.location"));
		pCompass.setCurrentWaypoint(new NavLocation(name, loc));
		
		// Add waypoints
		List<NavLocation> waypoints = pCompass.getWaypoints();
		waypoints.clear();
		
		// Skip if they have no waypoints (the first time they've ever joined)
		if (pData.get("waypoints") != null) {
			for (String s : pData.getConfigurationSection("waypoints").getKeys(false)) {
				name = s;
				loc = NavLocation.LocationFromString(pData.getString("waypoints." + s));
				NavLocation newWaypoint = new NavLocation(name, loc);
				waypoints.add(newWaypoint);
			}
		}
		
		pCompass.setWaypoints(waypoints);
		
		// Add this customized NavCompass to the map
		navCompasses.put(p, pCompass);
		
		// Return the NavCompass
		return pCompass;
	}
}
