// Stand-in for the Minecraft server (Bukkit 1.7 API): the firework colours the plugin uses.
package org.bukkit;

public final class Color {
	public static final Color BLUE = new Color("BLUE");
	public static final Color ORANGE = new Color("ORANGE");

	private final String name;

	private Color(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
