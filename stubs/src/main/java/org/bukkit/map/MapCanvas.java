// Stand-in for the Minecraft server (Bukkit 1.7 API): what a renderer draws on a map, recorded as
// lines of text.
package org.bukkit.map;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

public class MapCanvas {
	private final List<String> drawn = new ArrayList<String>();

	public void drawText(int x, int y, MinecraftFont font, String text) {
		drawn.add("text at " + x + "," + y + ": " + text);
	}

	public void drawImage(int x, int y, Image image) {
		drawn.add("image at " + x + "," + y + ": " + image.getWidth(null) + "x" + image.getHeight(null));
	}

	/** Stand-in: everything drawn, in order. */
	public List<String> getDrawn() {
		return drawn;
	}
}
