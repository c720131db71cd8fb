/* Stand-in of Bukkit's CraftItemEvent (stubs/, not the real API): a player takes a recipe's result. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {
	private final Recipe recipe;

	public CraftItemEvent(Recipe recipe, Player whoClicked) {
		super(whoClicked, whoClicked.getInventory(), recipe.getResult());
		this.recipe = recipe;
	}

	public Recipe getRecipe() {
		return recipe;
	}
}
