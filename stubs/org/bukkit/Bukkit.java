// Stand-in for the Bukkit API: the static way to the one running server
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public class Bukkit {

	static Server server;
	
	public static Server getServer() {
		return server;
	}
	
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
	
	public static Player getPlayer(UUID id) {
		return server.getPlayer(id);
	}
	
	public static World getWorld(String name) {
		return server.getWorld(name);
	}
}
