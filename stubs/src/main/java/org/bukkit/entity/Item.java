/* Stand-in of Bukkit's Item (stubs/, not the real API): a dropped stack. Nothing picks items up here. */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private ItemStack itemStack;

	public void setItemStack(ItemStack itemStack) {
		this.itemStack = itemStack;
	}

	public void setPickupDelay(int delay) {
	}

	@Override
	public String toString() {
		return super.toString() + " (" + itemStack + ")";
	}
}
