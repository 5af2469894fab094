// Stand-in for the Minecraft server (Bukkit 1.7 API): event when a player fishes.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerFishEvent extends PlayerEvent implements Cancellable {
	private final Entity entity;

	public PlayerFishEvent(Player player, Entity entity) {
		super(player);
		this.entity = entity;
	}

	public Entity getCaught() {
		return entity;
	}
}
