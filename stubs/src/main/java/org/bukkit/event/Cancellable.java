// Stand-in for the Minecraft server (Bukkit 1.7 API): interface for events that can be cancelled.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
