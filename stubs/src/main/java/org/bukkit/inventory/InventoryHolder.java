// Stand-in for the Minecraft server (Bukkit 1.7 API): something that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
