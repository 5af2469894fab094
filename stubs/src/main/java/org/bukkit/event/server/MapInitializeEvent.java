// Stand-in for the Minecraft server (Bukkit 1.7 API): event when a map is initialized.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.map.MapView;

public class MapInitializeEvent extends Event {
	private final MapView mapView;

	public MapInitializeEvent(MapView mapView) {
		this.mapView = mapView;
	}

	public MapView getMap() {
		return mapView;
	}
}
