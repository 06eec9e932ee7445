/*
 * Checks that clicking with a compass points it at the current waypoint, and that with no
 * waypoints left the help prompt is printed instead.
 */
package com.selromex.azyzz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CompassInteractListenerTest extends ServerTest {

	@Test
	void aCompassInHandPointsAtTheCurrentWaypointOrPrompts() throws Exception {
		// The exact match proves the STONE click prints nothing.
		String out = run("join Steve", "click Steve COMPASS", "click Steve STONE", "compassadmin del Steve Spawn", "click Steve COMPASS");
		assertEquals("[Steve] compass points at 0 64 0\n[Steve] Compass pointing to Spawn\n"
			+ "[console] You have removed Spawn from Steve's waypoints\n[Steve] Waypoint Spawn has been removed from your waypoints!\n"
			+ "[Steve] You don't currently have any waypoints on your compass.\n/compass help \n", out);
	}
}
