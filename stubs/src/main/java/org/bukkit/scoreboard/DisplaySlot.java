// Stand-in for the Minecraft server (Bukkit 1.7 API): where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	BELOW_NAME, PLAYER_LIST, SIDEBAR
}
