// Stand-in for the Minecraft server (Bukkit 1.7 API): an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.setLore(lore);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemMeta)) {
			return false;
		}
		ItemMeta m = (ItemMeta) o;
		// Only name and lore count, so firework effects and power are ignored, unlike Bukkit,
		// where they make metas unequal.
		return (displayName == null ? m.displayName == null : displayName.equals(m.displayName))
				&& (lore == null ? m.lore == null : lore.equals(m.lore));
	}

	@Override
	public int hashCode() {
		return displayName == null ? 0 : displayName.hashCode();
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : "'" + displayName + "'") + (lore == null ? "" : " " + lore);
	}
}
