/*
 * Handles the mw command for players: the first argument names an item, which give() adds to the
 * sender's inventory when that item's isCheatableFor check allows it, or mana, which SpellBook
 * adds to the sender's own pool. Every recognised form returns true even when it is refused, so a
 * refusal shows its own message instead of the usage. Only unknown or malformed forms return
 * false.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2;

import com.gmail.michalDOTjankovic59.magicalweapons2.items.EnderCloak;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Flamethrower;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Grenade;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.GrenadeType;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Hammer;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Jetpack;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.RocketLauncher;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.SniperRifle;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.SpellBook;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.TNTSword;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The mw command: gives an item or mana to a player allowed to have it. Returning false shows the usage.
 */
class MWCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Senders that are not players, such as the console, and a bare "mw" both get false, which
		// makes the server print the usage.
		if (!(sender instanceof Player) || args.length == 0) return false;
		Player player = (Player) sender;
		
		// Matching on the lower-cased word makes "mw Hammer" and "mw hammer" give the same item.
		switch (args[0].toLowerCase()) {
			case "hammer":			return give(player, Hammer.isCheatableFor(player), Hammer.item());
			case "endercloak":		return give(player, EnderCloak.isCheatableFor(player), EnderCloak.item());
			case "spellbook":		return give(player, SpellBook.isCheatableFor(player), SpellBook.item());
			case "tntsword":		return give(player, TNTSword.isCheatableFor(player), TNTSword.item(Material.DIAMOND_SWORD));
			case "jetpack":			return give(player, Jetpack.isCheatableFor(player), Jetpack.item());
			case "sniperrifle":		return give(player, SniperRifle.isCheatableFor(player), SniperRifle.item(100));
			case "rocketlauncher":	return give(player, RocketLauncher.isCheatableFor(player), RocketLauncher.item(100));
			case "flamethrower":	return give(player, Flamethrower.isCheatableFor(player), Flamethrower.item());
			case "grenade":
				for (GrenadeType type : GrenadeType.values()) {
					// The type must be the second and last argument and is compared with each
					// GrenadeType name ignoring case, so "mw grenade flash" gives the flash
					// grenade, while no match or a missing or extra argument ends in false.
					if (args.length == 2 && type.name().equalsIgnoreCase(args[1]))
						return give(player, Grenade.isCheatableFor(player), Grenade.item(type));
				}
				return false;
			case "mana":
				// At most nine digits with an optional minus sign keep parseInt inside int range:
				// the largest accepted value, 999999999, is below 2147483647, while "lots" or a
				// ten-digit number returns false. Negative amounts pass this check.
				if (args.length != 2 || !args[1].matches("-?\\d{1,9}")) return false;
				if (!SpellBook.isManaCheatableFor(player)) {
					MagicalWeapons.messagePlayer(player, "You are not allowed to do that!");
					return true;
				}
				SpellBook.giveMana(Integer.parseInt(args[1]), player);
				// The reply shows the total after SpellBook applied the change, not the amount
				// asked for.
				MagicalWeapons.messagePlayer(player, "Mana: " + SpellBook.getMana(player));
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Always returns true, so a refused give shows its message and not the usage.
	 */
	private static boolean give(Player player, boolean allowed, ItemStack item) {
		if (allowed) player.getInventory().addItem(item);
		else MagicalWeapons.messagePlayer(player, "You are not allowed to do that!");
		return true;
	}
}
