/*
 * Defines the TNT sword item, recognised by its exact display name, with permission checks and a
 * blowUp action that detonates TNT and consumes the sword.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2.items;

import com.gmail.michalDOTjankovic59.magicalweapons2.MWConfig;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TNTSword {

	private static final String NAME = ChatColor.WHITE + "TNT sword";
	private static final List<String> LORE = Arrays.asList(ChatColor.GRAY + "Blows up on contact");
	
	public static boolean isEnabled() {	return MWConfig.getBoolean("enable-tntsword");	}
	public static boolean isEnabledFor(Player player) 	{ return (isEnabled() && player.hasPermission("mw.use.tntsword")); }
	public static boolean isCraftableFor(Player player) { return (isEnabled() && player.hasPermission("mw.craft.tntsword")); }
	public static boolean isCheatableFor(Player player)	{ return (isEnabled() && player.hasPermission("mw.command.tntsword")); }
	
	/**
	 * The caller picks the material; every material gets the same name and lore, so any of them
	 * counts as a TNT sword.
	 */
	public static ItemStack item(Material material) {
		ItemStack item = new ItemStack(material);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(NAME);
		itemMeta.setLore(LORE);
		item.setItemMeta(itemMeta);
		return item;
	}
	
	public static boolean isTNTSword(ItemStack item) {
		if (item == null || item.getItemMeta() == null)	return false;
		String name = item.getItemMeta().getDisplayName();
		if (name == null) return false;
		return name.equals(NAME);
	}

	public static void blowUp(Player player, Location location) {
		TNTPrimed tntPrimed = (TNTPrimed) player.getWorld().spawnEntity(location, EntityType.PRIMED_TNT);
		// A fuse of 0 makes the TNT go off at once instead of after the usual delay.
		tntPrimed.setFuseTicks(0);
		// Clears the player's hand, so each detonation uses up the sword.
		player.setItemInHand(null);
	}

}
