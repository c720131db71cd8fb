/*
 * Stand-in of Bukkit's BukkitScheduler (stubs/, not the real API): runs delayed and repeating tasks on the server's
 * ticks, in the order they were scheduled. A task scheduled during a tick runs on a later one.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		private final int id;
		private final Runnable runnable;
		private final long period;
		private long nextRun;

		private Task(int id, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return scheduleSyncDelayedTask(plugin, task, 0L);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1L);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(++lastId, task, currentTick + Math.max(delay, 0L), period));
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.removeIf(task -> task.id == taskId);
	}

	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.nextRun > currentTick || !tasks.contains(task)) continue;
			if (task.period > 0) task.nextRun = currentTick + task.period;
			else tasks.remove(task);
			task.runnable.run();
		}
	}
}
