// Stand-in for the Minecraft server (Bukkit 1.7 API): event when a player's experience changes.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerExpChangeEvent extends PlayerEvent {
	private int amount;

	public PlayerExpChangeEvent(Player player, int expAmount) {
		super(player);
		this.amount = expAmount;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
