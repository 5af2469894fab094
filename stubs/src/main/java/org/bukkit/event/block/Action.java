// Stand-in for the Minecraft server (Bukkit 1.7 API): kinds of player interaction.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK,
	RIGHT_CLICK_BLOCK,
	LEFT_CLICK_AIR,
	RIGHT_CLICK_AIR,
	PHYSICAL
}
