// Stand-in for the Minecraft server (Bukkit 1.7 API): colour code helpers.
package org.bukkit;

public final class ChatColor {
	private ChatColor() {
	}

	/** The text without its § colour and format codes. */
	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)§[0-9A-FK-OR]", "");
	}
}
