// Stand-in for the Minecraft server (Bukkit 1.7 API): event when a player starts or stops sneaking.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerToggleSneakEvent extends PlayerEvent implements Cancellable {
	public PlayerToggleSneakEvent(Player player) {
		super(player);
	}
}
