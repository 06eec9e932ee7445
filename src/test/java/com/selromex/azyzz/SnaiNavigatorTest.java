/*
 * Checks that enabling the plug-in makes both commands answer from the console and schedules
 * exactly one repeating task.
 */
package com.selromex.azyzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class SnaiNavigatorTest extends ServerTest {

	@Test
	void enableRegistersCommandsAndAutosave() throws Exception {
		String out = run("compass", "compassadmin");
		assertTrue(out.contains("[console] =================[Compass Navigator]"), out);
		assertTrue(out.contains("[console] ===========[Compass Administrator Commands]"), out);
		assertEquals(1, Bukkit.getServer().getScheduler().tasks.size());
	}
}
