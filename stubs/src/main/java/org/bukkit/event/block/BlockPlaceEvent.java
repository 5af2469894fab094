// Stand-in for the Minecraft server (Bukkit 1.7 API): event when a player places a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event implements Cancellable {
	private final Block block;
	private final Player player;

	public BlockPlaceEvent(Block placedBlock, Player thePlayer) {
		this.block = placedBlock;
		this.player = thePlayer;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}
}
