// Stand-in for the Minecraft server (Bukkit 1.7 API): marker interface for event listeners.
package org.bukkit.event;

public interface Listener {
}
