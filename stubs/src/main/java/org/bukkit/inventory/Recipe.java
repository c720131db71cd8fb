/* Stand-in of Bukkit's Recipe (stubs/, not the real API). */
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
