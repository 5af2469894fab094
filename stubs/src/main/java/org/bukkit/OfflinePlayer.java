// Stand-in for the Minecraft server (Bukkit 1.7 API): a player known by name, online or not.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();

	boolean isOnline();

	Player getPlayer();
}
