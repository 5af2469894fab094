// Stand-in for the Minecraft server (Bukkit 1.7 API): a human with a name, an inventory, an open
// inventory view and a game mode.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
	private final String name;
	private final PlayerInventory inventory;
	private Inventory openInventory;
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(String name, Location location) {
		super(location);
		this.name = name;
		this.inventory = new PlayerInventory(this);
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void openWorkbench(Location location, boolean force) {
		openInventory(new Inventory(9, "Crafting"));
	}

	/** Stand-in: the inventory this human has open, or null. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}
}
