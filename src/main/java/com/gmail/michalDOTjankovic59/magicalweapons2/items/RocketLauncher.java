/*
 * Builds and recognizes a launcher item whose first lore line stores ammo and whose display name
 * carries a reload percentage such as "(40%)"; a name with no suffix means fully loaded. charge
 * sets the ammo and restarts reload at 0%. update raises the percentage on each call and gives
 * every live rocket a unit-speed velocity toward its shooter's target block. fire needs exactly
 * 100% and some ammo to launch a wither skull, which is kept in the shared PROJECTILES list so
 * other code can recognize and remove it. open unloads the ammo into a nine-slot inventory titled
 * TITLE and gives back an empty launcher.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2.items;

import com.gmail.michalDOTjankovic59.magicalweapons2.MWConfig;
import com.gmail.michalDOTjankovic59.magicalweapons2.MagicalWeapons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class RocketLauncher
{
	private static final String NAME = ChatColor.WHITE + "Rocket launcher";
	public static final String TITLE = ChatColor.RED + "Rocket launcher:";
	private static final List<String> LORE = Arrays.asList(
			ChatColor.WHITE + "Ammo: 0",
			ChatColor.GRAY + "Shoots rockets that can be guided by mouse",
			ChatColor.GRAY + "Right click - shoot",
			ChatColor.GRAY + "SHIFT + Right click - reload"
	);
	/**
	 * Rockets launched by fire. Entries stay until removeProjectile is called, and update skips
	 * dead ones.
	 */
	private static final List<WitherSkull> PROJECTILES = new ArrayList<WitherSkull>();
	// Block ids the guiding sight line passes through
	private static final HashSet<Byte> TRANSPARENT = new HashSet<Byte>();
	
	/**
	 * Fills TRANSPARENT, which update passes to getTargetBlock, so this must run before rockets
	 * are steered.
	 */
	public static void init()
	{
		TRANSPARENT.add((byte) 0);
		TRANSPARENT.add((byte) 6);
		TRANSPARENT.add((byte) 8);
		TRANSPARENT.add((byte) 9);
		TRANSPARENT.add((byte) 10);
		TRANSPARENT.add((byte) 11);
		TRANSPARENT.add((byte) 31);
		TRANSPARENT.add((byte) 32);
		TRANSPARENT.add((byte) 37);
		TRANSPARENT.add((byte) 38);
		TRANSPARENT.add((byte) 39);
		TRANSPARENT.add((byte) 40);
		TRANSPARENT.add((byte) 50);
		TRANSPARENT.add((byte) 51);
		TRANSPARENT.add((byte) 55);
		TRANSPARENT.add((byte) 59);
		TRANSPARENT.add((byte) 63);
		TRANSPARENT.add((byte) 65);
		TRANSPARENT.add((byte) 68);
		TRANSPARENT.add((byte) 69);
		TRANSPARENT.add((byte) 70);
		TRANSPARENT.add((byte) 72);
		TRANSPARENT.add((byte) 75);
		TRANSPARENT.add((byte) 77);
		TRANSPARENT.add((byte) 78);
		TRANSPARENT.add((byte) 83);
		TRANSPARENT.add((byte) 90);
		TRANSPARENT.add((byte) 93);
		TRANSPARENT.add((byte) 94);
		TRANSPARENT.add((byte) 104);
		TRANSPARENT.add((byte) 105);
		TRANSPARENT.add((byte) 106);
		TRANSPARENT.add((byte) 111);
		TRANSPARENT.add((byte) 115);
		TRANSPARENT.add((byte) 119);
		TRANSPARENT.add((byte) 127);
	}
	
	public static boolean isEnabled()
	{
		return MWConfig.getBoolean("enable-rocketlauncher");
	}
	
	public static boolean isEnabledFor(Player player)
	{
		return (isEnabled() && player.hasPermission("mw.use.rocketlauncher")) ? true : false;
	}
	
	public static boolean isCraftableFor(Player player)
	{
		return (isEnabled() && player.hasPermission("mw.craft.rocketlauncher")) ? true : false;
	}
	
	public static boolean isCheatableFor(Player player)
	{
		return (isEnabled() && player.hasPermission("mw.command.rocketlauncher")) ? true : false;
	}
	
	public static ItemStack item(int loaded)
	{
		ItemStack item = new ItemStack(Material.getMaterial(MWConfig.getInt("rocketlauncher-id")));
		ItemMeta itemMeta = item.getItemMeta();
		
		// A load below 100 adds the "(n%)" suffix; 100 or more gives the bare name, which getLoad
		// reads as 100.
		itemMeta.setDisplayName((loaded < 100) ? NAME + " (" + loaded + "%)" : NAME);
		itemMeta.setLore(LORE);
		
		item.setItemMeta(itemMeta);
		
		return item;
	}
	
	public static boolean isRocketLauncher(ItemStack item)
	{
		if(item == null || item.getItemMeta() == null || item.getItemMeta().getDisplayName() == null)
			return false;
		
		// Uses startsWith rather than equals because the name may carry the reload suffix.
		return (item.getItemMeta().getDisplayName().startsWith(NAME)) ? true : false;
	}
	
	public static int getCharge(ItemStack item)
	{
		if(!isRocketLauncher(item))
			return 0;
		
		return Integer.parseInt(item.getItemMeta().getLore().get(0).replaceAll(ChatColor.WHITE + "Ammo: ", ""));
	}
	
	public static void charge(Player player, int ammo)
	{
		ItemStack item = player.getItemInHand();
		if(!isRocketLauncher(item) || ammo < 0)
			return;
		ItemMeta itemMeta = item.getItemMeta();
		// The template is copied so that LORE itself stays unchanged.
		String[] lore = LORE.toArray(new String[0]);
		lore[0] = ChatColor.WHITE + "Ammo: " + ammo;
		itemMeta.setLore(Arrays.asList(lore));
		// Resets the name to 0%, so every ammo change, including a shot, restarts the reload.
		itemMeta.setDisplayName(NAME + " (0%)");
		item.setItemMeta(itemMeta);
	}
	
	public static void update()
	{
		if(!isEnabled())
			return;
	
		for(Player player : MagicalWeapons.object.getServer().getOnlinePlayers())
		{
			if(!isEnabledFor(player))
				continue;
			
			ItemStack item = player.getItemInHand();
			// Only a held launcher with ammo reloads; an empty one stays at its current
			// percentage.
			if(!isRocketLauncher(item) || !(getCharge(item) > 0))
				continue;
			
			if(getLoad(item) >= 100)
				continue;

			// With a per-tick value of 7, a load of 98 becomes 105, which writes the bare name.
			// getLoad then returns exactly 100, the only load fire accepts.
			int load = getLoad(item) + MWConfig.getInt("rocketlauncher-reload-pertick");
			ItemMeta meta = item.getItemMeta();
			
			if(load >= 100)
				meta.setDisplayName(NAME);
			else
				meta.setDisplayName(NAME + " (" + load + "%)");
			item.setItemMeta(meta);
		}
		
		// Steer each live rocket toward the block its shooter is looking at
		for(WitherSkull projectile : PROJECTILES)
			if(!projectile.isDead())
				projectile.setVelocity(projectile.getLocation().subtract(projectile.getShooter().getTargetBlock(TRANSPARENT, 100).getLocation()).toVector().normalize().multiply(-1));
	}
	
	public static void fire(Player player)
	{
		if(!isEnabledFor(player))
			return;
		ItemStack item = player.getItemInHand();
		// Fires only at a load of exactly 100 with at least one round.
		if(!isRocketLauncher(item) || !(getLoad(item) == 100) || !(getCharge(item) > 0))
			return;
		
		// Removes one round and resets the reload to 0% before launching.
		charge(player, getCharge(item) - 1);
		
		World world = player.getWorld();
		// The sound and smoke play one block above the player's feet; launchProjectile launches
		// the skull from the player.
		Location location = player.getLocation().add(new Vector(0, 1, 0));
		
		world.playSound(location, Sound.EXPLODE, 10.0F, 0.0F);
		world.playEffect(location, Effect.SMOKE, 0);
		PROJECTILES.add(player.launchProjectile(WitherSkull.class));
	}

	public static boolean isRocketLauncherProjectile(WitherSkull skull)
	{
		// A list lookup, linear in the number of tracked skulls.
		return PROJECTILES.contains(skull);
	}
	
	public static void removeProjectile(WitherSkull skull)
	{
		if(isRocketLauncherProjectile(skull))
			PROJECTILES.remove(skull);
	}
	
	// Reload percentage is kept in the display name; a bare name means fully loaded
	private static int getLoad(ItemStack item)
	{
		// Parses n from "name (n%)". Any other launcher name, and any item that is not a launcher,
		// counts as 100.
		if(isRocketLauncher(item))
		{
			String name = item.getItemMeta().getDisplayName();
			if(name.startsWith(NAME + " ("))
			{
				String parsedName = name.replace(NAME + " (", "").replace("%)", "");
				return Integer.parseInt(parsedName);
			}
		}
		return 100;
	}
	
	public static void open(final Player player)
	{
		final ItemStack item = player.getItemInHand();
		if(!isEnabledFor(player) || !isRocketLauncher(item))
			return;
		
		final Inventory rocketLauncherInventory = Bukkit.createInventory(null, 9, TITLE);
				          
		int charge = getCharge(item);
		// Captured so the replacement launcher keeps the same reload percentage.
		final int load = getLoad(item);
		// Ammo becomes stacks of at most 64; for example, 70 gives 64 and 6.
		Material ammoMaterial = Material.getMaterial(MWConfig.getInt("rocketlauncher-ammo-id"));
		
		while(charge > 0)
		{
			if(charge >= 64)
			{
				rocketLauncherInventory.addItem(new ItemStack(ammoMaterial, 64));
				charge-=64;
			}
			else
			{
				rocketLauncherInventory.addItem(new ItemStack(ammoMaterial, charge));
				charge = 0;
			}
		}
		
		// On the next tick, if a launcher is still held, it is swapped for item(load) with ammo 0
		// from the template, and the ammo inventory opens.
		MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable()
		{
			@Override
			public void run()
			{
				if(isRocketLauncher(player.getItemInHand()))
				{
					player.setItemInHand(RocketLauncher.item(load));
					player.openInventory(rocketLauncherInventory);
				}	
			}
		});
	}
}
