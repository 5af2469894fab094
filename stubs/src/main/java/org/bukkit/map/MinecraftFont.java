// Stand-in for the Minecraft server (Bukkit 1.7 API): the font text is drawn on maps with.
package org.bukkit.map;

public class MinecraftFont {
	public static final MinecraftFont Font = new MinecraftFont();
}
