/*
 * Stand-in of Bukkit's PlayerInventory (stubs/, not the real API): 36 slots, 0 to 8 the hotbar, a held slot and a
 * chestplate. The hand is never null: an empty one holds air.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private int heldItemSlot;
	private ItemStack chestplate;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItemInHand(ItemStack item) {
		setItem(heldItemSlot, item);
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate == null || chestplate.getType() == Material.AIR ? null : chestplate;
	}
}
