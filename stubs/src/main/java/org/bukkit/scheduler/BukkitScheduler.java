// Stand-in for the Minecraft server (Bukkit 1.7 API): tasks driven by game ticks. A task that throws
// is reported and the others go on.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int nextId = 1;

	private final class Task implements BukkitTask {
		final int id = nextId++;
		final Runnable runnable;
		final long period;
		long nextRun;
		boolean cancelled;

		Task(Runnable runnable, long delay, long period) {
			this.runnable = runnable;
			this.period = period;
			this.nextRun = currentTick + Math.max(1, delay);
		}

		public int getTaskId() {
			return id;
		}

		public void cancel() {
			cancelled = true;
		}
	}

	/**
	 * Every scheduling method here ignores its plugin argument, unlike Bukkit, which rejects a
	 * null plugin or one that is not enabled.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		// A zero or negative period becomes 1, so the task repeats every tick; Bukkit also turns 0
		// into 1, but runs a task with a negative period only once.
		Task task = new Task(runnable, delay, Math.max(1, period));
		tasks.add(task);
		return task;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		Task task = new Task(runnable, delay, 0);
		tasks.add(task);
		return task;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		return runTaskTimer(plugin, runnable, delay, period).getTaskId();
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
		return runTaskLater(plugin, runnable, delay).getTaskId();
	}

	public void cancelTask(int id) {
		for (Task task : tasks) {
			if (task.id == id) {
				task.cancel();
			}
		}
	}

	/** Stand-in: one game tick; every due task runs once, in the order it was scheduled. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.cancelled || task.nextRun > currentTick) {
				continue;
			}
			try {
				task.runnable.run();
			} catch (Throwable t) {
				Bukkit.getServer().report("Task #" + task.id + " threw an exception", t);
			}
			if (task.period > 0) {
				task.nextRun += task.period;
			} else {
				task.cancelled = true;
			}
		}
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
			if (it.next().cancelled) {
				it.remove();
			}
		}
	}
}
