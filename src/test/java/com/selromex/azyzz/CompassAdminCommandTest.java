/*
 * Drives the /compassadmin sub-commands through console scripts run from start to stop and checks
 * the printed lines. Each test joins a player, then issues commands from the console or as that
 * player. Console replies carry the [console] prefix and a player's messages carry [name], so one
 * output string shows both the admin's reply and the notice the player gets.
 */
package com.selromex.azyzz;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CompassAdminCommandTest extends ServerTest {

	@Test
	void helpOnlyWithThePermission() throws Exception {
		// The first help is refused because Steve is not yet op. The second, using the ? alias,
		// comes after the op, so the output starts with the refusal and then the header.
		String out = run("join Steve", "Steve: /compassadmin help", "op Steve", "Steve: /compassadmin ?");
		assertTrue(out.startsWith("[Steve] You do not have permission to do this!\n[Steve] ===========[Compass Administrator Commands]"), out);
	}

	@Test
	void listAPlayersWaypoints() throws Exception {
		// A new player starts with one waypoint, Spawn at 0,64,0. Alex never joined, so listing
		// him gives the error followed by the usage line.
		String out = run("join Steve", "compassadmin list Steve", "compassadmin list Alex", "compassadmin list");
		assertTrue(out.contains("[console] =================[Steve's Waypoints]=================\n[console] Spawn (0,64,0)\n"), out);
		assertTrue(out.contains("[console] Error: That player doesn't exist!\n[console] Usage: /compassadmin list [playername]"), out);
	}

	@Test
	void addAWaypointForAPlayer() throws Exception {
		// The second add gives only x and y, so it gets the usage line. The player's own list
		// shows the name capitalised as Camp, with its coordinates on hover.
		String out = run("join Steve", "compassadmin add Steve camp 1 2 3", "compassadmin add Steve camp 1 2", "Steve: /compass list");
		assertTrue(out.contains("[console] Waypoint camp added for Steve.\n[Steve] A new waypoint, camp, has been added to your compass!"), out);
		assertTrue(out.contains("[console] Usage: /compassadmin add [playername] [name] <x> <y> <z>"), out);
		assertTrue(out.contains("Camp                                   (hover: (1,2,3))"), out);
	}

	@Test
	void delAPlayersWaypoint() throws Exception {
		// Deleting spawn removes the only default waypoint, so the final list prints None as the
		// last line.
		String out = run("join Steve", "compassadmin del Steve nowhere", "compassadmin del Steve spawn", "compassadmin list Steve");
		assertTrue(out.contains("[console] Error: That waypoint doesn't exist!"), out);
		assertTrue(out.contains("[console] You have removed spawn from Steve's waypoints\n[Steve] Waypoint spawn has been removed from your waypoints!"), out);
		assertTrue(out.endsWith("[console] None\n"), out);
	}

	@Test
	void setCurrentWaypointIsWhereTheCompassPoints() throws Exception {
		// The last click shows the compass target moved to camp's block, 1 2 3.
		String out = run("join Steve", "compassadmin add Steve camp 1 2 3", "compassadmin setcurrentwaypoint Steve nowhere",
			"compassadmin setcurrentwaypoint Steve camp", "click Steve COMPASS");
		assertTrue(out.contains("[console] Error: That waypoint doesn't exist!"), out);
		assertTrue(out.contains("[console] Current waypoint for Steve updated to camp\n[Steve] Current waypoint updated to camp"), out);
		assertTrue(out.endsWith("[Steve] compass points at 1 2 3\n[Steve] Compass pointing to camp\n"), out);
	}

	@Test
	void setMaxWaypointsHoldsCompassAdd() throws Exception {
		// With the limit at 1 and Spawn already held, adding home is refused.
		String out = run("join Steve", "compassadmin setmaxwaypoints Steve 1", "Steve: /compass add home");
		assertTrue(out.contains("[console] Max waypoints for Steve set to 1\n[Steve] Max waypoints updated to 1."), out);
		assertTrue(out.endsWith("[Steve] Error: You have hit your limit for waypoints!\n"), out);
	}
}
