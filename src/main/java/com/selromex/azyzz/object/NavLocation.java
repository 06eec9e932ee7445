/*
 * Keeps a waypoint's name together with a position that can be replaced, and turns positions into
 * "world,x,y,z" text and back so they can be stored as strings.
 */
package com.selromex.azyzz.object;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class NavLocation {

	String name;
	Location location;
	
	public NavLocation(String name, Location location) {
		this.name = name;
		this.location = location;
	}
	
	public String getName() {
		return name;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public void setLocation(Location location) {
		this.location = location;
	}
	
	// Location to "world,x,y,z"
	public static String LocationToString(Location loc) {
		return loc.getWorld().getName() + "," + loc.getX() + "," + loc.getY() + "," + loc.getZ();
	}
	
	// "world,x,y,z" back to a Location
	public static Location LocationFromString(String s) {
		// For example "world,1.5,64.0,-2.0" gives the world name and three doubles; yaw and pitch
		// are not written, so they come back as zero.
		String[] parts = s.split(",");
		return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
	}
}
