/*
 * Builds and recognizes a chestplate item whose first lore line stores a fuel count, and drives
 * flight for players who wear it. update and fuelEvent test the same conditions: use permission, a
 * worn jetpack, sneaking, fuel above zero and not being scoped with SniperRifle. update pushes
 * each player who meets them and records that player in the shared FLYING list, while fuelEvent
 * spends one fuel from each. open unloads the held jetpack's fuel into a nine-slot inventory
 * titled TITLE and gives back an empty jetpack.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2.items;

import com.gmail.michalDOTjankovic59.magicalweapons2.MWConfig;
import com.gmail.michalDOTjankovic59.magicalweapons2.MagicalWeapons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class Jetpack
{
	private static final String NAME = ChatColor.WHITE + "Jetpack";
	public static final String TITLE = ChatColor.RED + "Jetpack fuel cells:";
	private static final List<String> LORE = Arrays.asList(
			ChatColor.WHITE + "Fuel: 0",
			ChatColor.GRAY + "Allows you to fly!",
			ChatColor.GRAY + "Left click - charge",
			ChatColor.GRAY + "SHIFT (when equipped) - fly"
			);
	/**
	 * Players given flight by update; removeFlight takes them out and revokes flight.
	 */
	private static final List<Player> FLYING = new ArrayList<Player>();
	
	public static boolean isEnabled()
	{
		return MWConfig.getBoolean("enable-jetpack");
	}
	
	public static boolean isEnabledFor(Player player)
	{
		return (isEnabled() && player.hasPermission("mw.use.jetpack")) ? true : false;
	}
	
	public static boolean isCraftableFor(Player player)
	{
		return (isEnabled() && player.hasPermission("mw.craft.jetpack")) ? true : false;
	}
	
	public static boolean isCheatableFor(Player player)
	{
		return (isEnabled() && player.hasPermission("mw.command.jetpack")) ? true : false;
	}
	
	public static ItemStack item()
	{
		ItemStack item = new ItemStack(Material.CHAINMAIL_CHESTPLATE);
		ItemMeta itemMeta = item.getItemMeta();
		
		itemMeta.setDisplayName(NAME);
		itemMeta.setLore(LORE);
		
		item.setItemMeta(itemMeta);
		
		return item;
	}
	
	public static boolean isJetpack(ItemStack item)
	{
		if(item == null || item.getItemMeta() == null || item.getItemMeta().getDisplayName() == null)
			return false;
		
		// Matching is by exact display name only.
		return (item.getItemMeta().getDisplayName().equals(NAME)) ? true : false;
	}
	
	public static int getCharge(ItemStack item)
	{
		if(!isJetpack(item))
			return 0;
		
		return Integer.parseInt(item.getItemMeta().getLore().get(0).replaceAll(ChatColor.WHITE + "Fuel: ", ""));
	}
	
	public static void charge(Player player, int fuel, boolean itemInHand)
	{
		ItemStack jetpack;
		// itemInHand picks the held item; otherwise the worn chestplate is charged.
		if(itemInHand)
			jetpack = player.getItemInHand();
		else
			jetpack = player.getInventory().getChestplate();
		
		// Negative fuel and items that are not jetpacks are ignored.
		if(isJetpack(jetpack) && fuel >= 0)
		{
			ItemMeta meta = jetpack.getItemMeta();
			String[] lore = LORE.toArray(new String[0]);
			lore[0] = ChatColor.WHITE + "Fuel: " + fuel;
			meta.setLore(Arrays.asList(lore));
			jetpack.setItemMeta(meta);
		}

	}
	
	public static void open(Player player)
	{
		if(!isEnabledFor(player) || !isJetpack(player.getItemInHand()))
			return;
		
		final Inventory jetpackInventory = Bukkit.createInventory(null, 9, TITLE);
				          
		// Turn the stored fuel back into item stacks of at most 64
		int charge = getCharge(player.getItemInHand());
		// The fuel count becomes stacks of at most 64. For example, 150 fuel gives 64, 64 and 22,
		// and zero fuel leaves the inventory empty.
		Material fuelMaterial = Material.getMaterial(MWConfig.getInt("jetpack-fuel-id"));
		
		while(charge > 0)
		{
			if(charge >= 64)
			{
				jetpackInventory.addItem(new ItemStack(fuelMaterial, 64));
				charge-=64;
			}
			else
			{
				jetpackInventory.addItem(new ItemStack(fuelMaterial, charge));
				charge = 0;
			}
		}
		
		// On the next tick, if a jetpack is still held, it is swapped for a fresh one with fuel 0
		// and the fuel inventory opens, so the fuel now exists only as those stacks.
		MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable()
		{
			@Override
			public void run()
			{
				if(isJetpack(player.getItemInHand()))
				{
					player.setItemInHand(Jetpack.item());
					player.openInventory(jetpackInventory);
				}	
			}
		});
	}
	
	public static void removeFlight(Player player)
	{
		FLYING.remove(player);
		// Creative players keep their flight.
		if(player.getGameMode() != GameMode.CREATIVE)
			player.setAllowFlight(false);
	}
	
	public static boolean isFlying(Player player)
	{
		return FLYING.contains(player);
	}
	
	public static void update()
	{
		if(!isEnabled())
			return;
		
		for(Player player : MagicalWeapons.object.getServer().getOnlinePlayers())
		{
			// A player who fails any condition loses flight if update had granted it, and is then
			// skipped.
			if(!isEnabledFor(player) || !isJetpack(player.getInventory().getChestplate()) || !player.isSneaking() || getCharge(player.getInventory().getChestplate()) <= 0 || SniperRifle.isScoped(player))
			{
				if(isFlying(player))
					removeFlight(player);
				continue;
			}
			
			Location location = player.getLocation();
			World world = location.getWorld();
			
			// Smoke appears one block off on each side along X and Z, and a sound plays at the
			// player.
			world.playEffect(location.clone().add(new Vector(1, 0, 0)), Effect.SMOKE, 0);
			world.playEffect(location.clone().add(new Vector(-1, 0, 0)), Effect.SMOKE, 0);
			world.playEffect(location.clone().add(new Vector(0, 0, 1)), Effect.SMOKE, 0);
			world.playEffect(location.clone().add(new Vector(0, 0, -1)), Effect.SMOKE, 0);
			world.playSound(location, Sound.FIZZ, 1.0F, 1.0F);
			
			// Fall distance is reset on every push so it never builds up while thrusting.
			player.setFallDistance(0.0F);
			// Horizontal speed is 0.5 along the look direction and the vertical part is replaced
			// by 0.35. Looking straight down gives (0, -0.5, 0), which becomes (0, 0.35, 0), so
			// the player still rises.
			player.setVelocity(player.getLocation().getDirection().normalize().multiply(0.5D).setY(0.35D));
			
			// The list guard adds the player once and turns on allowFlight only when flight
			// starts.
			if(!isFlying(player))
			{
				FLYING.add(player);
				player.setAllowFlight(true);
			}
		}
	}
	
	public static void fuelEvent()
	{
		// Uses the same conditions as update, so only players update would push lose fuel, one per
		// call.
		for(Player player : MagicalWeapons.object.getServer().getOnlinePlayers())
			if(isEnabledFor(player) && isJetpack(player.getInventory().getChestplate()) && player.isSneaking() && getCharge(player.getInventory().getChestplate()) > 0 && !SniperRifle.isScoped(player))
				charge(player, getCharge(player.getInventory().getChestplate()) - 1, false);
	}
}
