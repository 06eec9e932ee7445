// Stand-in for the Bukkit API: runs tasks on a background thread, 50 ms a tick
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	// What the plug-ins scheduled, so that a test can run it without waiting
	public List<Runnable> tasks = new ArrayList<Runnable>();
	ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "Scheduler");
		t.setDaemon(true);
		return t;
	});
	
	/**
	 * Ignores the plugin, so disabling it cancels nothing, unlike Bukkit.
	 */
	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		executor.scheduleAtFixedRate(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				// Reported, and the task keeps its schedule, as on a server
				System.err.println("[server] Error in a scheduled task: " + e);
			}
		}, delay * 50, period * 50, TimeUnit.MILLISECONDS);
		return tasks.size();
	}
}
