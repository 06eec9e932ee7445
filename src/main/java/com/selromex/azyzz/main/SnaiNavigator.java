/*
 * Plugin entry point that builds the player data manager and location manager, registers the
 * compass listeners and both command executors, and schedules a repeating save of every loaded
 * compass, with one more save when the plugin shuts down. Each listener and command gets this
 * plugin and can reach both managers through its getters.
 */
package com.selromex.azyzz.main;

import com.selromex.azyzz.command.CompassAdminCommand;
import com.selromex.azyzz.command.CompassCommand;
import com.selromex.azyzz.listeners.CompassInteractListener;
import com.selromex.azyzz.listeners.PlayerConnectionListener;
import com.selromex.azyzz.object.LocationManager;
import com.selromex.azyzz.object.PlayerDataManager;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SnaiNavigator extends JavaPlugin {

	LocationManager lm;
	PlayerDataManager pdm;
	
	@Override
	public void onEnable() {
		// Instantiate PDM and LM
		pdm = new PlayerDataManager(this);
		// The player data manager must be assigned first, because this constructor calls loadAll,
		// which gets the player data manager from the plugin.
		lm = new LocationManager(this);
		
		// Register events
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new CompassInteractListener(this), this);
		pm.registerEvents(new PlayerConnectionListener(this), this);
		
		// Register commands
		getCommand("compass").setExecutor(new CompassCommand(this));
		getCommand("compassadmin").setExecutor(new CompassAdminCommand(this));
		
		// Save all player data every 5 minutes asynchronously
		getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				// Runs on a scheduler thread, first after 6000 ticks and then every 6000 ticks
				// (6000 / 20 ticks per second = 300 seconds).
				lm.saveAll();
			}
		}, 6000, 6000);
	}
	
	@Override
	public void onDisable() {
		// Players who have quit were already saved and removed from the map, so this writes only
		// the compasses still held.
		lm.saveAll();
	}

	public LocationManager getLocationManager() {
		return lm;
	}
	
	public PlayerDataManager getPlayerDataManager() {
		return pdm;
	}
}
