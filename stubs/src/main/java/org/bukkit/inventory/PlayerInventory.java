// Stand-in for the Minecraft server (Bukkit 1.7 API): a player's 36 slots, the held hotbar slot
// and four armour slots.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];
	private int heldSlot;

	public PlayerInventory(HumanEntity owner) {
		// The owner is dropped here; in Bukkit, getHolder returns it.
		super(36, "container.inventory");
	}

	/** Boots, leggings, chestplate, helmet; an empty slot reads as air. */
	public ItemStack[] getArmorContents() {
		ItemStack[] copy = new ItemStack[4];
		for (int i = 0; i < 4; i++) {
			copy[i] = armor[i] == null ? new ItemStack(Material.AIR, 0) : armor[i];
		}
		return copy;
	}

	public void setArmorContents(ItemStack[] items) {
		armor = new ItemStack[4];
		for (int i = 0; items != null && i < 4 && i < items.length; i++) {
			armor[i] = items[i];
		}
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void setItemInHand(ItemStack item) {
		setItem(heldSlot, item);
	}
}
