/*
 * Keeps a flamethrower's fuel as a number in the first lore line: getCharge parses it and charge
 * rewrites it. fire uses one unit per shot and launches a small fireball that is removed after 15
 * ticks. open turns all the fuel into stacks of the configured ammo material in a 9-slot inventory
 * titled TITLE. On the next tick it swaps the held item for a fresh zero-fuel one and opens that
 * inventory, so the fuel moves from the item into the inventory.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2.items;

import com.gmail.michalDOTjankovic59.magicalweapons2.MWConfig;
import com.gmail.michalDOTjankovic59.magicalweapons2.MagicalWeapons;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class Flamethrower {
	private static final String NAME = ChatColor.WHITE + "Flamethrower";
	public static final String TITLE = ChatColor.RED + "Flamethrower:";
	/**
	 * getCharge and charge rely on fuel staying at index 0 with exactly this white "Fuel: "
	 * prefix.
	 */
	private static final List<String> LORE = Arrays.asList(ChatColor.WHITE + "Fuel: 0", ChatColor.GRAY + "Burn!", ChatColor.GRAY
			+ "Right click - shoot", ChatColor.GRAY + "SHIFT + Right click - refuel");
	
	public static boolean isEnabled() {
		return MWConfig.getBoolean("enable-flamethrower");
	}
	public static boolean isEnabledFor(Player player) {
		if (isEnabled() && player.hasPermission("mw.use.flamethrower")) return true;
		else return false;
	}
	public static boolean isCraftableFor(Player player) {
		if (isEnabled() && player.hasPermission("mw.craft.flamethrower")) return true;
		else return false;
	}
	public static boolean isCheatableFor(Player player) {
		if (isEnabled() && player.hasPermission("mw.command.flamethrower")) return true;
		else return false;
	}
	
	public static ItemStack item() {
		ItemStack item = new ItemStack(Material.getMaterial(MWConfig.getInt("flamethrower-id")));
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(NAME);
		itemMeta.setLore(LORE);
		item.setItemMeta(itemMeta);
		return item;
	}
	
	public static boolean isFlamethrower(ItemStack item) {
		if (item != null && item.getItemMeta() != null) {
			String name = item.getItemMeta().getDisplayName();
			if (name != null) return name.equals(NAME);
		}
		return false;
	}
	
	public static int getCharge(ItemStack item) {
		// Strips the prefix and parses the rest; a lore line reading "Fuel: 12" gives 12.
		if (isFlamethrower(item)) return Integer.parseInt(item.getItemMeta().getLore().get(0).replaceAll(ChatColor.WHITE + "Fuel: ", ""));
		else return 0;
	}
	/**
	 * Sets the fuel to amount rather than adding to it; negative amounts are ignored, and the
	 * other lore lines are reset to the defaults.
	 */
	public static void charge(Player player, int amount) {
		ItemStack item = player.getItemInHand();
		if (isFlamethrower(item)) {
			if (amount >= 0) {
				ItemMeta meta = item.getItemMeta();
				// Works on a copy because Arrays.asList writes through to its array, and editing
				// LORE would change every new item.
				String[] lore = LORE.toArray(new String[0]);
				lore[0] = ChatColor.WHITE + "Fuel: " + amount;
				meta.setLore(Arrays.asList(lore));
				item.setItemMeta(meta);
			}
		}
	}

	public static void fire(final Player player) {
		if (isEnabledFor(player)) {
			ItemStack item = player.getItemInHand();
			if (isFlamethrower(item)) {
				if (getCharge(item) > 0) {
					// The fuel is reduced before the shot, so the last unit still fires.
					charge(player, getCharge(item) - 1);
					World world = player.getWorld();
					Location location = player.getLocation().add(new Vector(0, 1, 0));
					world.playSound(location, Sound.FIZZ, 2, 10);
					world.playEffect(location, Effect.SMOKE, 0);
					final SmallFireball projectile = player.launchProjectile(SmallFireball.class);
					// Removing the fireball after 15 ticks limits its range.
					MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable() {
						@Override
						public void run() {
							if (!projectile.isDead()) projectile.remove();
						}
					}, 15L);
				}
			}
		}
	}
	
	public static void open(final Player player) {
		ItemStack item = player.getItemInHand();
		if (isEnabledFor(player) && isFlamethrower(item)) {
			final Inventory flamethrowerInventory = Bukkit.createInventory(null, 9, TITLE);
			int charge = getCharge(item);
			Material material = Material.getMaterial(MWConfig.getInt("flamethrower-ammo-id"));
			// Fuel is split into stacks of at most 64; for example, 150 becomes 64, 64 and 22.
			while (charge > 0) {
				if (charge >= 64) {
					flamethrowerInventory.addItem(new ItemStack(material, 64));
					charge -= 64;
				}
				else {
					flamethrowerInventory.addItem(new ItemStack(material, charge));
					charge = 0;
				}
			}
			// The task runs on the next tick and only swaps the item if a flamethrower is still
			// held; item() starts at Fuel: 0.
			MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable() {
				@Override
				public void run() {
					if (isFlamethrower(player.getItemInHand())) {
						player.setItemInHand(item());
						player.openInventory(flamethrowerInventory);
					}
				}
			});
		}
	}
}
