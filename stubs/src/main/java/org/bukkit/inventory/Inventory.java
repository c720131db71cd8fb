/* Stand-in of Bukkit's Inventory (stubs/, not the real API): titled slots of item stacks. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Inventory {
	private final String title;
	private final ItemStack[] contents;

	public Inventory(int size, String title) {
		this.title = title;
		this.contents = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	/** An air stack or null empties the slot. */
	public void setItem(int slot, ItemStack item) {
		contents[slot] = item == null || item.getType().getId() == 0 ? null : item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	/**
	 * Tops up the stacks of the same kind first, then fills empty slots, up to each material's stack size; returns
	 * what did not fit, by the index of the stack given.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int amount = item.getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int slot = 0; slot < contents.length && amount > 0; slot++) {
					ItemStack stack = contents[slot];
					if (pass == 0 ? stack == null || !stack.isSimilar(item) : stack != null) continue;
					if (stack == null) {
						stack = contents[slot] = item.clone();
						stack.setAmount(0);
					}
					int moved = Math.min(amount, item.getType().getMaxStackSize() - stack.getAmount());
					stack.setAmount(stack.getAmount() + moved);
					amount -= moved;
				}
			}
			if (amount > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(amount);
				leftover.put(i, rest);
			}
		}
		return leftover;
	}

	@Override
	public String toString() {
		List<ItemStack> stacks = new ArrayList<>();
		for (ItemStack stack : contents) {
			if (stack != null) stacks.add(stack);
		}
		return title + " " + stacks;
	}
}
