/*
 * Checks how compasses persist across joins, quits, the autosave task and restarts. Each test
 * reads back the saved data in a fresh run on the same temporary folder. Some tests start a server
 * and send console lines without ever stopping it, so the only save is the one under test: a quit
 * or a direct call of the scheduled task.
 */
package com.selromex.azyzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class LocationManagerTest extends ServerTest {

	@Test
	void joinGivesTheDefaultOrTheSavedCompass() throws Exception {
		// In the first run Steve's compass points to Spawn. He then adds home, selects it and
		// raises his limit to 3 before quitting.
		String out = run("join Steve", "click Steve COMPASS", "Steve: /compass add home 10 64 -20", "Steve: /compass setwaypoint home",
			"compassadmin setmaxwaypoints Steve 3", "quit Steve");
		assertTrue(out.startsWith("[Steve] compass points at 0 64 0\n[Steve] Compass pointing to Spawn\n"), out);
		// The second run loads all of that: the compass points at home. Holding Spawn, home and a,
		// adding b breaks the limit of 3.
		out = run("join Steve", "click Steve COMPASS", "Steve: /compass add a", "Steve: /compass add b");
		assertTrue(out.startsWith("[Steve] compass points at 10 64 -20\n[Steve] Compass pointing to home\n"), out);
		assertTrue(out.endsWith("[Steve] Waypoint added: a\n[Steve] Error: You have hit your limit for waypoints!\n"), out);
	}

	@Test
	void quitWritesTheCompass() throws Exception {
		Server server = start();
		server.console("join Steve");
		server.console("Steve: /compass add home 10 64 -20");
		server.console("quit Steve");
		// No stop: only the quit saved it
		assertTrue(run("join Steve", "Steve: /compass list").contains("[Steve] Home                                   (hover: (10,64,-20))"), out.toString());
	}

	@Test
	void autosaveWritesEveryCompassInMemory() throws Exception {
		Server server = start();
		server.console("join Steve");
		server.console("join Alex");
		server.console("Steve: /compass add home 10 64 -20");
		server.console("Alex: /compass add camp 1 2 3");
		// The task is run at once instead of after its period; SnaiNavigatorTest shows enabling
		// schedules only this one.
		server.getScheduler().tasks.get(0).run();
		// No quit nor stop: only the autosave saved them
		String out = run("join Steve", "join Alex", "Steve: /compass list", "Alex: /compass list");
		assertTrue(out.contains("[Steve] Home                                   (hover: (10,64,-20))"), out);
		assertTrue(out.contains("[Alex] Camp                                   (hover: (1,2,3))"), out);
	}

	// The autosave runs on its own thread while players join, quit and change their waypoints
	@Test
	void autosaveBesideJoinsQuitsAndCommands() throws Exception {
		Server server = start();
		List<RuntimeException> errors = new ArrayList<RuntimeException>();
		// Any RuntimeException a save throws ends the loop and is recorded for the assertion
		// below.
		Thread autosave = new Thread(() -> {
			while (!Thread.interrupted()) {
				try {
					server.getScheduler().tasks.get(0).run();
				} catch (RuntimeException e) {
					errors.add(e);
					return;
				}
			}
		});
		autosave.start();
		// Each of 400 players joins and adds a waypoint. From i = 5 the player five behind quits,
		// so five are online at a time while the autosave loops.
		for (int i = 0; i < 400; i++) {
			server.console("join P" + i);
			server.console("P" + i + ": /compass add w" + i);
			if (i >= 5) server.console("quit P" + (i - 5));
		}
		autosave.interrupt();
		autosave.join();
		assertEquals(List.of(), errors);
		// The scheduler's own thread may also run the task, and it prints a [server] line on an
		// error, so that output is checked too.
		assertFalse(out.toString().contains("[server]"), out.toString());
	}

	// A player who quit before the stop, and players online at it who had quit and come back
	@Test
	void stopSavesAndARestartLoads() throws Exception {
		List<String> lines = new ArrayList<String>(List.of("join Steve", "Steve: /compass add home 10 64 -20", "quit Steve"));
		List<String> after = new ArrayList<String>(List.of("join Steve", "Steve: /compass list"));
		for (int i = 0; i < 8; i++) {
			// Each P player saves old on quit, then rejoins, swaps old for new and stays online.
			// The stop must therefore write the newer in-memory state over the quit save.
			lines.addAll(List.of("join P" + i, "P" + i + ": /compass add old", "quit P" + i, "join P" + i, "P" + i + ": /compass del old", "P" + i + ": /compass add new"));
			after.addAll(List.of("join P" + i, "P" + i + ": /compass list"));
		}
		run(lines.toArray(new String[0]));
		String out = run(after.toArray(new String[0]));
		assertTrue(out.contains("[Steve] Home                                   (hover: (10,64,-20))"), out);
		// Splitting on the capitalised list entry counts matches. Eight New and no Old means every
		// rejoined player's last change was kept.
		assertEquals(8, out.split("] New ").length - 1, out);
		assertEquals(0, out.split("] Old ").length - 1, out);
	}

	@Test
	void aSavedFileWithoutWaypointsLoads() throws Exception {
		// Deleting the only waypoint saves a compass with an empty list. The next run must load it
		// and show both empty-list messages.
		run("join Steve", "Steve: /compass del spawn", "quit Steve");
		String out = run("join Steve", "Steve: /compass list", "click Steve COMPASS");
		assertTrue(out.endsWith("[Steve] No saved waypoints!\n[Steve] You don't currently have any waypoints on your compass.\n/compass help \n"), out);
	}
}
