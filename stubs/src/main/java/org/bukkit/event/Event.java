// Stand-in for the Minecraft server (Bukkit 1.7 API): base class of all events. It holds the
// cancelled flag that the events implementing Cancellable expose.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
