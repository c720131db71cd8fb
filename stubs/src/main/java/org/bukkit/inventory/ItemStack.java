/*
 * Stand-in of Bukkit's ItemStack (stubs/, not the real API): a material, an amount, a durability and a meta, which
 * is null for air and otherwise a copy; a leather chestplate's is a LeatherArmorMeta.
 */
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		if (meta != null) return meta.clone();
		return type == Material.LEATHER_CHESTPLATE ? new LeatherArmorMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	/** The same material, durability and meta: stacks that may merge. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && durability == other.durability && Objects.equals(getItemMeta(), other.getItemMeta());
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.durability = durability;
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public String toString() {
		ItemMeta shown = getItemMeta();
		return amount + " " + type + (shown == null ? "" : shown.toString());
	}
}
