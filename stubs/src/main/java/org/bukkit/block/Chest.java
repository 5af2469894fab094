// Stand-in for the Minecraft server (Bukkit 1.7 API): a chest block's state and its inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
	Chest(Block block) {
		super(block);
	}

	public Inventory getInventory() {
		return getBlock().getWorld().getChestInventory(getBlock());
	}
}
