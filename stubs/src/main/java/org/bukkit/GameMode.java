// Stand-in for the Minecraft server (Bukkit 1.7 API): game modes.
package org.bukkit;

public enum GameMode {
	CREATIVE, SURVIVAL, ADVENTURE
}
