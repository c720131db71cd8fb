package org.bukkit.inventory;

/** Stand-in of Bukkit's Recipe (stubs/, not the real API). */
public interface Recipe {
	ItemStack getResult();
}
