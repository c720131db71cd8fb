/*
 * Handles the spell book item, per-player mana and two spells. Mana and regen counters live in
 * static maps keyed by Player. A player gets full mana on first contact, and update() regenerates
 * one point per cycle. takeMana gates castSpell. open() lists the spells a player may pick based
 * on their other gear, and castSpell either launches a tracked fireball or runs a scheduled blink.
 * init() must run before spell items are built or matched, because their titles and lores come
 * from its maps.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2.items;

import com.gmail.michalDOTjankovic59.magicalweapons2.MWConfig;
import com.gmail.michalDOTjankovic59.magicalweapons2.MagicalWeapons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class SpellBook {
	
	private static final String NAME = ChatColor.BLUE + "Spell book";
	private static final List<String> LORE = Arrays.asList(ChatColor.GRAY + "Used to cast spells!",
			ChatColor.GRAY + "Right click - cast a spell");
	
	/**
	 * Current mana per player; a player with no entry is treated as having mana-max by every
	 * method that reads it.
	 */
	private static final HashMap<Player, Integer> MANA = new HashMap<Player, Integer>();
	/**
	 * Calls of update() left before the player's next mana point.
	 */
	private static final HashMap<Player, Integer> MANA_REGEN_TICKS = new HashMap<Player, Integer>();
	
	public static final String TITLE = ChatColor.BLUE + "Spell book";
	/**
	 * Filled only by init(); until then spellItem finds no title and isSpellItem matches nothing.
	 */
	private static final HashMap<Spell, String> SPELL_TITLES = new HashMap<Spell, String>();
	private static final HashMap<Spell, List<String>> SPELL_LORES = new HashMap<Spell, List<String>>();
	
	/**
	 * Small fireballs launched by the Lightning ball spell, so their hits can be recognised
	 * through isLightningBall.
	 */
	private static final ArrayList<SmallFireball> LIGHTNING_BALLS = new ArrayList<SmallFireball>();
	
	/**
	 * Mana costs are copied into the lore once, here, so later config changes do not show in the
	 * spell items.
	 */
	public static void init() {
		SPELL_TITLES.put(Spell.LIGHTNING_BALL, ChatColor.YELLOW + "Lightning ball");
		SPELL_LORES.put(Spell.LIGHTNING_BALL, Arrays.asList(ChatColor.BLUE + "Mana cost: " + MWConfig.getInt("lightningball-manacost"),
				ChatColor.GRAY + "Magical sphere that calls down",
				ChatColor.GRAY + "lightning from the sky and",
				ChatColor.GRAY + "drains mana of everyone nearby!"));

		SPELL_TITLES.put(Spell.BLINK, ChatColor.DARK_PURPLE + "Blink");
		SPELL_LORES.put(Spell.BLINK, Arrays.asList(ChatColor.BLUE + "Mana cost: " + MWConfig.getInt("blink-manacost"),
				ChatColor.GRAY + "Teleports for a short distance!"));
	}
	
	public static boolean	isEnabled() 							{ return MWConfig.getBoolean("enable-spellbook"); }
	public static boolean 	isEnabledFor(Player player)				{ return (isEnabled() && player.hasPermission("mw.use.spellbook")); }
	public static boolean 	isCraftableFor(Player player) 			{ return (isEnabled() && player.hasPermission("mw.craft.spellbook")); }
	public static boolean 	isCheatableFor(Player player)			{ return (isEnabled() && player.hasPermission("mw.command.spellbook")); }
	public static boolean 	isManaCheatableFor(Player player)		{ return (isEnabled() && player.hasPermission("mw.command.mana")); }
	
	public static boolean 	isSpellEnabled(Spell spell) {
		if (spell == Spell.LIGHTNING_BALL)	return MWConfig.getBoolean("enable-lightningball");
		else if (spell == Spell.BLINK)		return MWConfig.getBoolean("enable-blink");
		else								return false;
	}
	
	/**
	 * Checks the spell book's own switch and the spell's permission; the per-spell config switch
	 * is checked separately by isSpellEnabled.
	 */
	public static boolean 	isSpellEnabledFor(Spell spell, Player player) {
		String perm = null;
		if (spell == Spell.LIGHTNING_BALL)	perm = "mw.spell.lightningball";
		else if (spell == Spell.BLINK)		perm = "mw.spell.blink";
		
		return (isEnabled() && player.hasPermission(perm));
	}
	
	public static ItemStack item() {
		ItemStack item = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(NAME);
		itemMeta.setLore(LORE);
		item.setItemMeta(itemMeta);
		return item;
	}
	
	private static ItemStack spellItem(Spell spell) {
		
		if (spell == Spell.LIGHTNING_BALL) 	{
			ItemStack item = new ItemStack(Material.FIREBALL);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(SPELL_TITLES.get(spell));
			meta.setLore(SPELL_LORES.get(spell));
			item.setItemMeta(meta);
			return item;
		}
		
		else if (spell == Spell.BLINK) 		{
			ItemStack item = new ItemStack(Material.EYE_OF_ENDER);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(SPELL_TITLES.get(spell));
			meta.setLore(SPELL_LORES.get(spell));
			item.setItemMeta(meta);
			return item;
		}
		
		else								return null;
	}
	
	public static boolean isSpellBook(ItemStack item) {
		if (item == null || item.getItemMeta() == null)		return false;
		String name = item.getItemMeta().getDisplayName();
		if (name == null) return false;
		return name.equals(NAME);
	}
	
	public static boolean isSpellItem(ItemStack item, Spell spell) {
		if (item == null || item.getItemMeta() == null)		return false;
		String name = item.getItemMeta().getDisplayName();
		if (name == null) return false;
		return name.equals(SPELL_TITLES.get(spell));
	}
	
	public static boolean hasSpellBook(Player player) {
		for (ItemStack item : player.getInventory().getContents()) {
			if (isSpellBook(item)) return true;
		}
		return false;
	}
	
	/**
	 * Runs for every online player, with no permission check. With mana-regenticks at 20, the
	 * counter falls from 20 to 0 over 20 calls and the 21st call adds a point, giving one mana
	 * every 21 calls.
	 */
	public static void update() {
		if (!isEnabled()) return;
		
		for (Player player : MagicalWeapons.object.getServer().getOnlinePlayers()) {
			
			int maxMana = MWConfig.getInt("mana-max");
			int manaMaxRegenTicks = MWConfig.getInt("mana-regenticks");
			
			// If either map lacks the player, both are reset here to full mana and a full counter.
			if (MANA.containsKey(player) && MANA_REGEN_TICKS.containsKey(player)) {
				
				int manaRegenTicks = MANA_REGEN_TICKS.get(player);
				
				if (manaRegenTicks == 0) {
					
					int mana = MANA.get(player);
					
					if (mana < maxMana)
						MANA.put(player, mana + 1);
					
					MANA_REGEN_TICKS.put(player, manaMaxRegenTicks);
				}
				else {
					MANA_REGEN_TICKS.put(player, manaRegenTicks - 1);
				}
			}
			else {
				MANA.put(player, maxMana);
				MANA_REGEN_TICKS.put(player, manaMaxRegenTicks);
			}
		}		
	}
	
	/**
	 * Adds mana capped at mana-max, e.g. 45 + 10 with a max of 50 gives 50; a player without both
	 * entries is set to max with a counter of 0.
	 */
	public static void giveMana(int amount, Player player) {
		if (!isEnabled()) return;
		
		int maxMana = MWConfig.getInt("mana-max");
		if (MANA.containsKey(player) && MANA_REGEN_TICKS.containsKey(player)) {
			int mana = MANA.get(player);
			if (mana + amount < maxMana)	MANA.put(player, mana + amount);
			else							MANA.put(player, maxMana);
		}
		else {
			MANA.put(player, maxMana);
			MANA_REGEN_TICKS.put(player, 0);
		}
	}
	
	/**
	 * A player without a record is treated as full and charged from mana-max without a sufficiency
	 * check. With alwaysCharge, a failed attempt drains mana to 0; otherwise a failure leaves
	 * mana unchanged.
	 */
	public static boolean takeMana(int amount, Player player, boolean alwaysCharge) {
		if (!isEnabled()) return false;
		
		int maxMana = MWConfig.getInt("mana-max");
		if (!MANA.containsKey(player)) {
			// No regen counter is created here, so the next update() refills this player to max
			// unless MANA_REGEN_TICKS already holds them.
			MANA.put(player, maxMana - amount);
			return true;
		}
		else {
			int mana = MANA.get(player);
			if (mana >= amount) {
				MANA.put(player, mana - amount);
				return true;
			}
			if (alwaysCharge) {
				MANA.put(player, 0);
			}
		}
		return false;
	}
	
	/**
	 * Creates a MANA entry at max for an unknown player, but no regen counter.
	 */
	public static int getMana(Player player) {
		if (!isEnabled()) return 0;
		
		int maxMana = MWConfig.getInt("mana-max");
		if (MANA.containsKey(player)) {
			return MANA.get(player);
		}
		else {
			MANA.put(player, maxMana);
			return maxMana;
		}
	}

	/**
	 * A spell appears only when its item condition holds (Hammer.isOnHotbar for Lightning ball,
	 * EnderCloak.isEquipped for Blink) and the player has its permission; the book opens even if
	 * empty.
	 */
	public static void open(Player player) {
		if (!isEnabledFor(player)) return;
		
		Inventory bookInventory = Bukkit.createInventory(null, 9, TITLE);
		
		if (Hammer.isOnHotbar(player) && isSpellEnabledFor(Spell.LIGHTNING_BALL, player))
			bookInventory.addItem(	spellItem(Spell.LIGHTNING_BALL));
		
		if (EnderCloak.isEquipped(player) && isSpellEnabledFor(Spell.BLINK, player))
			bookInventory.addItem(	spellItem(Spell.BLINK)			);
		
		player.openInventory(bookInventory);
	}

	public static void castSpell(Spell spell, Player player) {
		
		if (spell == Spell.LIGHTNING_BALL) {
			
			if (takeMana(MWConfig.getInt("lightningball-manacost"), player, false))
				LIGHTNING_BALLS.add(player.launchProjectile(SmallFireball.class));
			else
				MagicalWeapons.messagePlayer(player, "You need more mana!");
		}
		else if (spell == Spell.BLINK) {
			
			if (takeMana(MWConfig.getInt("blink-manacost"), player, false)) {
				// Passing null to getTargetBlock lets only air be seen through, so the destination
				// is the block the player looks at within blink-range.
				final Location destination = player.getTargetBlock(null, MWConfig.getInt("blink-range")).getLocation();
				// Throws the player upward before the teleport that happens on the fourth run.
				player.setVelocity(new Vector(0, 2, 0));
				
				// Starts after 4 ticks and runs every tick. The first eight runs puff smoke around
				// the player and the fourth teleports them; the task is cancelled at tick 12.
				final int task = MagicalWeapons.object.getServer().getScheduler().scheduleSyncRepeatingTask(MagicalWeapons.object, new Runnable() {
					// Counts the runs; the guard keeps runs after the eighth from doing anything
					// before the cancel lands.
					int i = 0;
					public void run() {
						if (i >= 8) return;
						
						Location location = player.getLocation();
						World world = player.getWorld();
						
						world.playEffect(location.clone().add(new Vector( 1, 0, 0)), Effect.SMOKE, 0);
						world.playEffect(location.clone().add(new Vector(-1, 0, 0)), Effect.SMOKE, 0);
						world.playEffect(location.clone().add(new Vector( 0, 0, 1)), Effect.SMOKE, 0);
						world.playEffect(location.clone().add(new Vector( 0, 0,-1)), Effect.SMOKE, 0);
						
						if (i == 3) {
							// Lands the player 5 blocks above the target when that spot is air,
							// then pushes them down with velocity -2.
							Vector vector = new Vector(0, 5, 0);
							if (destination.clone().add(vector).getBlock().getType() == Material.AIR)
								destination.add(vector);
							player.teleport(destination);
							player.setVelocity(new Vector(0, -2, 0));
						}
						
						i++;
					}
					
				}, 4, 1);
				// The task id is final so this delayed task can capture it and cancel the
				// repeating task.
				MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable() {
					public void run() {
						MagicalWeapons.object.getServer().getScheduler().cancelTask(task);
					}
				}, 12);
			}
			else
			{
				MagicalWeapons.messagePlayer(player, "You need more mana!");
			}
		}
	}

	/**
	 * Only fireballs launched by castSpell are found here until removeLightningBall drops them.
	 */
	public static boolean isLightningBall(SmallFireball fireball) {	return LIGHTNING_BALLS.contains(fireball); }
	public static void removeLightningBall(SmallFireball fireball) {	LIGHTNING_BALLS.remove(fireball); }
	
}
