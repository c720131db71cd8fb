/* Stand-in of Bukkit's ShapelessRecipe (stubs/, not the real API): ingredients in any slots. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack result;
	private final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		return addIngredient(1, ingredient);
	}

	/**
	 * Nothing caps the count here; Bukkit throws once the ingredients would pass nine.
	 */
	public ShapelessRecipe addIngredient(int count, Material ingredient) {
		for (int i = 0; i < count; i++) ingredients.add(ingredient);
		return this;
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}

	@Override
	public String toString() {
		return result + " from " + ingredients;
	}
}
