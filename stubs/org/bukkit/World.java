// Stand-in for the Bukkit API: a world, with its spawn at 0, 64, 0
package org.bukkit;

public class World {

	String name;
	
	public World(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public Location getSpawnLocation() {
		// Fixed here; a real world's spawn can be moved.
		return new Location(this, 0, 64, 0);
	}
}
