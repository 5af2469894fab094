// Stand-in for the Minecraft server (Bukkit 1.7 API): a titled row of slots. An empty slot holds
// null, and air put into a slot leaves it empty.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private ItemStack[] slots;

	public Inventory(int size, String title) {
		this.title = title;
		this.slots = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	/** Tops up similar stacks, then fills empty slots; what does not fit comes back by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			// Null items are skipped here, unlike Bukkit, which rejects null elements with an
			// exception.
			if (item == null || item.getType() == Material.AIR) {
				continue;
			}
			int amount = item.getAmount();
			for (int s = 0; s < slots.length && amount > 0; s++) {
				if (slots[s] != null && slots[s].isSimilar(item) && slots[s].getAmount() < item.getMaxStackSize()) {
					int moved = Math.min(amount, item.getMaxStackSize() - slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() + moved);
					amount -= moved;
				}
			}
			while (amount > 0 && firstEmpty() >= 0) {
				ItemStack stack = item.clone();
				stack.setAmount(Math.min(amount, item.getMaxStackSize()));
				slots[firstEmpty()] = stack;
				amount -= stack.getAmount();
			}
			if (amount > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	public int firstEmpty() {
		for (int s = 0; s < slots.length; s++) {
			if (slots[s] == null) {
				return s;
			}
		}
		return -1;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void setContents(ItemStack[] items) {
		slots = new ItemStack[slots.length];
		// Items past the inventory size are dropped here, whereas Bukkit throws for an array
		// longer than the inventory.
		for (int s = 0; items != null && s < items.length && s < slots.length; s++) {
			setItem(s, items[s]);
		}
	}

	public void clear() {
		slots = new ItemStack[slots.length];
	}

	public boolean contains(Material material) {
		for (ItemStack item : slots) {
			if (item != null && item.getType() == material) {
				return true;
			}
		}
		return false;
	}

	public boolean contains(ItemStack stack) {
		for (ItemStack item : slots) {
			if (item != null && item.equals(stack)) {
				return true;
			}
		}
		return false;
	}
}
