/*
 * Checks the /compass sub-commands as a player types them (help, list, add, del and setwaypoint)
 * and the console being refused. Messages a player gets as components print their hover text and
 * click command in brackets, so one assertion checks the text, the tooltip and the command
 * together.
 */
package com.selromex.azyzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CompassCommandTest extends ServerTest {

	@Test
	void helpIsClickableForPlayersAndPlainForTheConsole() throws Exception {
		// The console gets plain two-line help and Steve gets clickable help. The /compassadmin
		// entry may appear only in the help after the op.
		String out = run("compass ?", "join Steve", "Steve: /compass help", "op Steve", "Steve: /compass");
		assertTrue(out.contains("[console] /compass list\n- List all saved waypoints."), out);
		assertTrue(out.contains("[Steve] /compass list (hover: List all saved waypoints.) (click: /compass list)"), out);
		// The admin line only for the op, at the end
		assertTrue(out.endsWith("(hover: Shows compass administration help) (click: /compassadmin ?)\n"), out);
		// The first and last index being equal means the admin line appears exactly once, so the
		// help before the op lacked it.
		assertTrue(out.indexOf("(click: /compassadmin ?)") == out.lastIndexOf("(click: /compassadmin ?)"), out);
	}

	@Test
	void listShowsCoordinatesOnHoverAndClicks() throws Exception {
		String out = run("join Steve", "Steve: /compass list", "Steve: /compass del Spawn", "Steve: /compass list");
		// The name is padded to a fixed width before its hover. Deleting Spawn leaves the second
		// list empty.
		assertTrue(out.contains("[Steve] Spawn                                  (hover: (0,64,0))--[Waypoint]-- (hover: Click to set as your current waypoint!) (click: /compass setwaypoint Spawn)--[Delete]-- (hover: Click to delete this waypoint!) (click: /compass del Spawn)"), out);
		assertTrue(out.contains("[Steve] No saved waypoints!"), out);
	}

	@Test
	void addAtThePlayersSpotOrAtCoordinates() throws Exception {
		// Teleporting Steve to 5 70 -3 gives here those coordinates. Home takes the typed
		// coordinates, not the 0 0 0 he stands on.
		String out = run("join Steve", "tp Steve 5 70 -3", "Steve: /compass add here", "tp Steve 0 0 0", "Steve: /compass add home 10 64 -20", "Steve: /compass list");
		assertTrue(out.contains("[Steve] Waypoint added: here"), out);
		assertTrue(out.contains("Here                                   (hover: (5,70,-3))"), out);
		assertTrue(out.contains("Home                                   (hover: (10,64,-20))"), out);
	}

	@Test
	void addRefusesLongAndTakenNamesAndHoldsTheLimit() throws Exception {
		// A 28-character name is refused and a 27-character one is accepted. SPAWN clashes with
		// Spawn despite the case. Holding Spawn and the 27-character name, a limit of 2 blocks
		// third, while -1 lets fourth in. An add with only two coordinates falls through to the
		// help.
		String out = run("join Steve",
			"Steve: /compass add abcdefghijklmnopqrstuvwxyz12", "Steve: /compass add abcdefghijklmnopqrstuvwxyz1",
			"Steve: /compass add SPAWN",
			"compassadmin setmaxwaypoints Steve 2", "Steve: /compass add third",
			"compassadmin setmaxwaypoints Steve -1", "Steve: /compass add fourth",
			"Steve: /compass add home 1 2");
		assertTrue(out.contains("[Steve] Error: That name is too long!\n[Steve] Waypoint added: abcdefghijklmnopqrstuvwxyz1\n"), out);
		assertTrue(out.contains("[Steve] Error: A waypoint with that name already exists!"), out);
		assertTrue(out.contains("[Steve] Error: You have hit your limit for waypoints!"), out);
		assertTrue(out.contains("[Steve] Waypoint added: fourth"), out);
		// A wrong argument count shows the help
		assertTrue(out.endsWith("(click: /compass setwaypoint [name])\n"), out);
	}

	@Test
	void delRemovesAKnownWaypoint() throws Exception {
		// Names match regardless of case: del spawn removes the stored Spawn and reports it under
		// that name, and setwaypoint spawn then finds nothing.
		String out = run("join Steve", "Steve: /compass del nowhere", "Steve: /compass del spawn", "Steve: /compass setwaypoint spawn");
		assertEquals("[Steve] Error: That waypoint doesn't exist!\n[Steve] Waypoint deleted: Spawn\n[Steve] Error: That waypoint doesn't exist!\n", out);
	}

	@Test
	void setWaypointPointsTheCompass() throws Exception {
		// HOME selects home, and the compass is pointed at 10 64 -20 before the confirmation is
		// sent.
		String out = run("join Steve", "Steve: /compass add home 10 64 -20", "Steve: /compass setwaypoint nowhere", "Steve: /compass setwaypoint HOME");
		assertTrue(out.contains("[Steve] Error: That waypoint doesn't exist!"), out);
		assertTrue(out.contains("[Steve] compass points at 10 64 -20\n[Steve] Current waypoint updated to home"), out);
	}

	@Test
	void theConsoleIsRefusedPlayerCommands() throws Exception {
		// The exact match shows each player-only sub-command is refused with the same single line
		// and nothing else is printed.
		String out = run("compass list", "compass add home 1 2 3");
		assertEquals("[console] You must be a player to use these commands!\n".repeat(2), out);
	}
}
