// Stand-in for the Minecraft server (Bukkit 1.7 API): the effects the plugin plays; they are printed.
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL, STEP_SOUND
}
