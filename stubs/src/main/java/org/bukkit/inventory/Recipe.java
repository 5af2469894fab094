// Stand-in for the Minecraft server (Bukkit 1.7 API): a crafting recipe.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
