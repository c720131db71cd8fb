/*
 * Implements a sniper rifle item that keeps its state in its item meta. The ammo count is in the
 * first lore line, and reload progress is a percentage suffix on the display name. update()
 * advances the reload and keeps scoped players slowed. fire() needs the player to be scoped, fully
 * loaded and holding ammo; it spends one round and resets the load. open() moves the ammo into a
 * 9-slot inventory. Static lists track scoped players and fired arrows.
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
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class SniperRifle {
	
	/**
	 * Display name prefix; rifles are matched by prefix, so the " (NN%)" reload suffix does not
	 * stop an item being recognised.
	 */
	private static final String NAME = ChatColor.WHITE + "Sniper rifle";
	public static final String TITLE = ChatColor.RED + "Sniper rifle:";
	/**
	 * Template lore; item() always uses it as it is, so a newly built rifle shows "Ammo: 0", and
	 * getCharge reads the number after "Ammo: " in the first line.
	 */
	private static final List<String> LORE = Arrays.asList(ChatColor.WHITE + "Ammo: 0",
			ChatColor.GRAY + "A very precise and powerfull weapon",
			ChatColor.GRAY + "Left click - shoot",
			ChatColor.GRAY + "Right click - scope",
			ChatColor.GRAY + "SHIFT + Right click - reload");
	
	/**
	 * Players currently scoped; scope() toggles membership and update() keeps members slowed.
	 */
	private static final List<Player> SCOPED = new ArrayList<Player>();
	/**
	 * Arrows launched by fire(), kept so other code can tell rifle shots apart through
	 * isSniperRifleProjectile.
	 */
	private static final List<Arrow> PROJECTILES = new ArrayList<Arrow>();
	
	public static boolean	isEnabled()								{ return MWConfig.getBoolean("enable-sniperrifle"); }
	public static boolean 	isEnabledFor(Player player)				{ return (isEnabled() && player.hasPermission("mw.use.sniperrifle")); }
	public static boolean 	isCraftableFor(Player player)			{ return (isEnabled() && player.hasPermission("mw.craft.sniperrifle")); }
	public static boolean 	isCheatableFor(Player player)			{ return (isEnabled() && player.hasPermission("mw.command.sniperrifle")); }
	
	/**
	 * load is the reload percentage; at 100 or above the name gets no suffix, which getLoad reads
	 * as fully loaded, e.g. item(40) is named "Sniper rifle (40%)".
	 */
	public static ItemStack item(int load) {
		ItemStack item = new ItemStack(Material.getMaterial(MWConfig.getInt("sniperrifle-id")));
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName((load < 100) ? NAME + " (" + load + "%)" : NAME);
		itemMeta.setLore(LORE);
		item.setItemMeta(itemMeta);
		return item;
	}
	
	public static boolean isSniperRifle(ItemStack item) {
		if (item == null || item.getItemMeta() == null)	return false;
		String name = item.getItemMeta().getDisplayName();
		if (name == null) return false;
		return name.startsWith(NAME);
	}
	
	public static int getCharge(ItemStack item) {
		if (isSniperRifle(item))
			return Integer.parseInt(item.getItemMeta().getLore().get(0).replaceAll(ChatColor.WHITE + "Ammo: ", ""));
		else return 0;
	}
	
	/**
	 * Writes amount into the ammo line and resets the name to 0%, so every change in ammo restarts
	 * the reload that update() drives; negative amounts are ignored.
	 */
	public static void charge(Player player, int amount) {
		ItemStack item = player.getItemInHand();
		if (!isSniperRifle(item))	return;
		if (amount < 0)			return;
		
		ItemMeta meta = item.getItemMeta();
		// Works on a copy so the shared LORE template keeps "Ammo: 0".
		String[] lore = LORE.toArray(new String[0]);
		lore[0] = ChatColor.WHITE + "Ammo: " + amount;
		meta.setLore(Arrays.asList(lore));
		meta.setDisplayName(NAME + " (0%)");
		item.setItemMeta(meta);
	}
	
	public static boolean isScoped(Player player) {
		return SCOPED.contains(player);
	}
	
	/**
	 * Meant to be called repeatedly; each call advances the reload of the held rifle for every
	 * online player allowed to use it.
	 */
	public static void update() {
		if (!isEnabled())	return;
		
		for (Player player : MagicalWeapons.object.getServer().getOnlinePlayers()) {
			if (!isEnabledFor(player))				continue;
			
			ItemStack item = player.getItemInHand();
			
			// Make sure the player can't move while scoped.
			if (isScoped(player)) {
				// Slowness at amplifier 10 for 100 ticks is reapplied on each call, keeping a
				// scoped player nearly still; a scoped player no longer holding a rifle is
				// unscoped through scope(), which also removes the slowness.
				if (isSniperRifle(item))	player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 10, true), true);
				else						scope(player);
			}
			
			// Reload only progresses on a held rifle that has ammo and is below 100%.
			if (!isSniperRifle(item))			continue;
			if (getCharge(item) <= 0)			continue;
			if (getLoad(item) >= 100)			continue;
			
			// E.g. with sniperrifle-reload-pertick at 7, a load of 98 becomes 105, which is
			// written as the bare name and so read back as 100.
			int load = getLoad(item) + MWConfig.getInt("sniperrifle-reload-pertick");
			ItemMeta meta = item.getItemMeta();
			
			if (load >= 100)	meta.setDisplayName(NAME);
			else				meta.setDisplayName(NAME + " (" + load + "%)");

			item.setItemMeta(meta);
		}
	}
	
	public static void fire(Player player) {
		if (!isEnabledFor(player))				return;
		
		ItemStack item = player.getItemInHand();
		if (!isSniperRifle(item))				return;
		if (!isScoped(player))					return;
		// Only a bare name counts as 100 here, since update() never writes a suffix at 100 or
		// more.
		if (getLoad(item) != 100)				return;
		if (getCharge(item) <= 0)				return;
		
		// Spending a round through charge() also resets the load to 0%, so the next shot must wait
		// for a full reload.
		charge(player, (getCharge(item) - 1));
		Arrow arrow = player.launchProjectile(Arrow.class);
		arrow.setVelocity(arrow.getVelocity().multiply(50));
		
		World world = player.getWorld();
		// One block above the player's feet, near the head, for the shot sound and smoke.
		Location location = player.getLocation().add(new Vector(0, 1, 0));
		
		world.playSound(location, Sound.EXPLODE, 4F, 10F);
		world.playEffect(location, Effect.SMOKE, 0);
		
		PROJECTILES.add(arrow);
	}
	
	public static boolean isSniperRifleProjectile(Arrow arrow) {
		return PROJECTILES.contains(arrow);
	}
	
	public static void removeProjectile(Arrow arrow) {
		if (isSniperRifleProjectile(arrow)) PROJECTILES.remove(arrow);
	}
	
	/**
	 * Toggles scoping: holding a rifle while unscoped scopes in; otherwise a scoped player is
	 * unscoped and loses slowness, whatever they hold.
	 */
	public static void scope(Player player) {
		if (!isEnabledFor(player))	return;
		
		if (isSniperRifle(player.getItemInHand()) && !isScoped(player)) {
			SCOPED.add(player);
		}
		else if (isScoped(player)) {
			SCOPED.remove(player);
			player.removePotionEffect(PotionEffectType.SLOW);
		}
	}
	
	/**
	 * E.g. "Sniper rifle (45%)" loses the prefix and "%)" to leave "45"; a bare name or a
	 * non-rifle gives 100.
	 */
	private static int getLoad(ItemStack item) {
		if (!isSniperRifle(item)) return 100;
		String name = item.getItemMeta().getDisplayName();
		if (name.startsWith(NAME + " ("))
		{
			String parsedName = name.replace(NAME + " (", "");
			parsedName = parsedName.replace("%)", "");
			return Integer.parseInt(parsedName);
		}
		else {
			return 100;
		}
	}
	
	public static void open(Player player) {
		ItemStack item = player.getItemInHand();
		if (!isEnabledFor(player) || !isSniperRifle(item))	return;
		
		final Inventory rifleInventory = Bukkit.createInventory(null, 9, TITLE);
		int charge = getCharge(item);
		final int load = getLoad(item);
		Material material = Material.getMaterial(MWConfig.getInt("sniperrifle-ammo-id"));
		
		// Splits the ammo into stacks of at most 64, e.g. 130 becomes 64, 64 and 2.
		while (charge > 0) {
			if (charge >= 64) {
				rifleInventory.addItem(new ItemStack(material, 64));
				charge -= 64;
			}
			else {
				rifleInventory.addItem(new ItemStack(material, charge));
				charge = 0;
			}
		}
		
		// Runs on the next server tick; the held rifle is replaced by item(load), which keeps the
		// load but shows ammo 0, so the rounds now exist only as the stacks in the opened
		// inventory.
		MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable() {
			@Override
			public void run() {
				if (isSniperRifle(player.getItemInHand())) {
					player.setItemInHand(item(load));
					player.openInventory(rifleInventory);
				}
			}
		});
	}

}
