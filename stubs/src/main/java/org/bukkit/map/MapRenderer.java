// Stand-in for the Minecraft server (Bukkit 1.7 API): draws a map for a player.
package org.bukkit.map;

import org.bukkit.entity.Player;

public abstract class MapRenderer {
	public abstract void render(MapView map, MapCanvas canvas, Player player);
}
