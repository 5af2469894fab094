// Stand-in for the Minecraft server (Bukkit 1.7 API): a map and its renderers.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapView {
	private final List<MapRenderer> renderers = new ArrayList<MapRenderer>();

	public List<MapRenderer> getRenderers() {
		return new ArrayList<MapRenderer>(renderers);
	}

	public void addRenderer(MapRenderer renderer) {
		renderers.add(renderer);
	}

	public boolean removeRenderer(MapRenderer renderer) {
		return renderers.remove(renderer);
	}
}
