// Stand-in for the Minecraft server (Bukkit 1.7 API): the sounds the plugin plays; they are printed.
package org.bukkit;

public enum Sound {
	AMBIENCE_THUNDER, ENDERMAN_TELEPORT, LEVEL_UP
}
