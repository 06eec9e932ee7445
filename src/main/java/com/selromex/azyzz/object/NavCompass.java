/*
 * Holds one player's navigation state: the named waypoints, the waypoint now selected, and a
 * waypoint limit that starts at -1 until a value is set.
 */
package com.selromex.azyzz.object;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NavCompass {

	List<NavLocation> waypoints;
	NavLocation currentWaypoint;
	int maxWaypoints;
	
	public NavCompass() {
		waypoints = new CopyOnWriteArrayList<NavLocation>();
		maxWaypoints = -1;
	}
	
	public List<NavLocation> getWaypoints() {
		return waypoints;
	}
	
	public NavLocation getWaypoint(String name) {
		// Search for the matching name and return it
		for (NavLocation loc : waypoints) {
			// Matching ignores case and the first match wins; with no match the result is null,
			// and a null name fails here.
			if (loc.getName().toLowerCase().equals(name.toLowerCase())) {
				return loc;
			}
		}
		
		return null;
	}

	public void setWaypoints(List<NavLocation> waypoints) {
		// Stores the given list itself, so later adds and deletes change the caller's list.
		this.waypoints = waypoints;
	}
	
	public void addWaypoint(NavLocation waypoint) {
		waypoints.add(waypoint);
	}
	
	public void delWaypoint(NavLocation waypoint) {
		waypoints.remove(waypoint);
	}
	
	public NavLocation getCurrentWaypoint() {
		return currentWaypoint;
	}

	public void setCurrentWaypoint(NavLocation currentWaypoint) {
		this.currentWaypoint = currentWaypoint;
	}
	
	public void setMaxWaypoints(int m) {
		maxWaypoints = m;
	}
	
	public int getMaxWaypoints() {
		return maxWaypoints;
	}
}
