// Stand-in for the Minecraft server (Bukkit 1.7 API): a recipe of ingredients in any order. It is
// registered and listed, not crafted.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack result;
	private final List<ItemStack> ingredients = new ArrayList<ItemStack>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapelessRecipe addIngredient(int count, Material ingredient) {
		return addIngredient(count, ingredient, 0);
	}

	public ShapelessRecipe addIngredient(int count, Material ingredient, int rawdata) {
		// This adds any count; Bukkit rejects more than nine ingredients in total.
		for (int i = 0; i < count; i++) {
			ItemStack item = new ItemStack(ingredient);
			item.setDurability((short) rawdata);
			ingredients.add(item);
		}
		return this;
	}

	public List<ItemStack> getIngredientList() {
		return new ArrayList<ItemStack>(ingredients);
	}

	public ItemStack getResult() {
		return result.clone();
	}
}
