// Stand-in for the Minecraft server (Bukkit 1.7 API): a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();

	void cancel();
}
