/*
 * Three grenade kinds share one configured material and differ only by display name and lore.
 * These are stored in NAMES and LORES by init, so item and isGrenade need init to have run first.
 * fire checks the permission for the held kind and takes one grenade from the stack. It then
 * throws a plain item of the same material along the look direction. After 60 ticks, if that item
 * still exists, it is removed and an explosion is made that depends on the kind.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2.items;

import com.gmail.michalDOTjankovic59.magicalweapons2.MWConfig;
import com.gmail.michalDOTjankovic59.magicalweapons2.MagicalWeapons;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Grenade {
	/**
	 * A grenade is told apart only by its display name, which is looked up here by type.
	 */
	private static final HashMap<GrenadeType, String> NAMES = new HashMap<>();
	private static final HashMap<GrenadeType, List<String>> LORES = new HashMap<>();
	
	public static void init() {
		NAMES.put(GrenadeType.FRAG, ChatColor.WHITE + "Frag grenade");
		LORES.put(GrenadeType.FRAG, Arrays.asList(ChatColor.GRAY + "Left click - throw"));
		NAMES.put(GrenadeType.INCENDIARY, ChatColor.WHITE + "Incendiary grenade");
		LORES.put(GrenadeType.INCENDIARY,
				Arrays.asList(ChatColor.GRAY + "Ignites fire upon exploding", ChatColor.GRAY + "Left click - throw"));
		NAMES.put(GrenadeType.FLASH, ChatColor.WHITE + "Flash grenade");
		LORES.put(GrenadeType.FLASH,
				Arrays.asList(ChatColor.GRAY + "Limits enemy's vision for a short time", ChatColor.GRAY + "Left click - throw"));
	}
	
	public static boolean isEnabled() {
		return MWConfig.getBoolean("enable-grenades");
	}
	/**
	 * Gives false when the feature is disabled or the type is null.
	 */
	public static boolean isEnabledFor(Player player, GrenadeType type) {
		if (isEnabled()) {
			if (type == GrenadeType.FRAG) return player.hasPermission("mw.use.grenade.frag");
			else if (type == GrenadeType.FLASH) return player.hasPermission("mw.use.grenade.flash");
			else if (type == GrenadeType.INCENDIARY) return player.hasPermission("mw.use.grenade.incendiary");
		}
		return false;
	}
	public static boolean isCraftableFor(Player player, GrenadeType type) {
		if (isEnabled()) {
			if (type == GrenadeType.FRAG) return player.hasPermission("mw.craft.grenade.frag");
			else if (type == GrenadeType.FLASH) return player.hasPermission("mw.craft.grenade.flash");
			else if (type == GrenadeType.INCENDIARY) return player.hasPermission("mw.craft.grenade.incendiary");
		}
		return false;
	}
	public static boolean isCheatableFor(Player player) {
		if (isEnabled() && player.hasPermission("mw.command.grenade")) return true;
		else return false;
	}
	
	public static ItemStack item(GrenadeType type) {
		ItemStack item = new ItemStack(Material.getMaterial(MWConfig.getInt("grenades-id")));
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(NAMES.get(type));
		itemMeta.setLore(LORES.get(type));
		item.setItemMeta(itemMeta);
		return item;
	}
	
	public static boolean isGrenade(ItemStack item, GrenadeType type) {
		if (item != null && item.getItemMeta() != null) {
			String name = item.getItemMeta().getDisplayName();
			if (name != null) {
				// A null type matches any of the three names.
				if (type != null) return name.equals(NAMES.get(type));
				else if (name.equals(NAMES.get(GrenadeType.FRAG)) || name.equals(NAMES.get(GrenadeType.FLASH)) || name.equals(NAMES.get(GrenadeType.INCENDIARY))) return true;
			}
		}
		return false;
	}
	
	public static void fire(final Player player) {
		final ItemStack item = player.getItemInHand();
		if ((isGrenade(item, GrenadeType.FRAG) && isEnabledFor(player, GrenadeType.FRAG)) ||
				(isGrenade(item, GrenadeType.FLASH) && isEnabledFor(player, GrenadeType.FLASH)) ||
				(isGrenade(item, GrenadeType.INCENDIARY) && isEnabledFor(player, GrenadeType.INCENDIARY))) {
			int amount = item.getAmount();
			if (amount > 1) item.setAmount(amount - 1);
			else MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable() {
				@Override
				public void run() {
					if (isGrenade(player.getItemInHand(), null)) player.setItemInHand(null);
				}
			});
			Location location = player.getLocation();
			// The thrown item has no name or lore, so it is not a grenade item itself. A pickup
			// delay of 61 ticks is longer than the 60-tick fuse, so it cannot be picked up before
			// it goes off.
			final Item grenade = player.getWorld().dropItem(location.add(new Vector(0, 1, 0)), new ItemStack(item.getType()));
			grenade.setPickupDelay(61);
			// add on the line above moved location up by one, which leaves its direction
			// unchanged; the normalized velocity has length 1.
			grenade.setVelocity(location.getDirection().normalize());
			if (isGrenade(item, GrenadeType.INCENDIARY)) grenade.setFireTicks(Integer.MAX_VALUE);
			// item is the held stack captured at throw time, and its name still picks the kind
			// here.
			MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable() {
				@Override
				public void run() {
					Location location = grenade.getLocation();
					World world = location.getWorld();
					// If the item was picked up or destroyed, nothing explodes.
					if (!grenade.isDead()) {
						grenade.remove();
						if (isGrenade(item, GrenadeType.FRAG)) world.createExplosion(location, 2F);
						else if (isGrenade(item, GrenadeType.INCENDIARY)) world.createExplosion(location, 2F, true);
						else if (isGrenade(item, GrenadeType.FLASH)) {
							// A power-0 explosion only gives the visual. Every living entity
							// within 10 blocks on each axis is blinded, the thrower included.
							world.createExplosion(location, 0F);
							for (Entity entity : grenade.getNearbyEntities(10D, 10D, 10D)) {
								if (entity instanceof LivingEntity) ((LivingEntity) entity).addPotionEffect(new PotionEffect(
										PotionEffectType.BLINDNESS, MWConfig.getInt("flashgrenades-effect-ticks"), 0, true), true);
							}
						}
					}
				}
			}, 60L);
		}
	}
}
