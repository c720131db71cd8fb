/*
 * Builds and recognizes a lightning weapon item that is identified only by its display name and
 * stores an energy count as the number on its first lore line. charge trades the configured XP
 * cost for one energy. disCharge spends one energy before each powered melee hit or lightning
 * wave. Both rewrite that lore line in place. Each action first checks the config switch and the
 * player's use permission through isEnabledFor, and lightningWave uses the server scheduler to
 * send a row of strikes away from the player.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2.items;

import com.gmail.michalDOTjankovic59.magicalweapons2.MWConfig;
import com.gmail.michalDOTjankovic59.magicalweapons2.MagicalWeapons;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class Hammer
{
	private static final String NAME = ChatColor.YELLOW + "Hammer of Notch";
	private static final List<String> LORE = Arrays.asList(
		ChatColor.WHITE + "Energy: 0",
		ChatColor.GRAY + "Commands the lightning itself!",
		ChatColor.YELLOW + "Grants the Lightning-ball ability (if on hotbar)",
		ChatColor.GRAY + "SHIFT + Right click - charge (uses XP)",
		ChatColor.GRAY + "Right click - lightning wave"
		);
	
	public static boolean isEnabled()
	{
		return MWConfig.getBoolean("enable-hammer");
	}
	
	public static boolean isEnabledFor(Player player)
	{
		// Requires both the global config switch and the per-player permission; the craft and
		// command checks below differ only in the permission node.
		return (isEnabled() && player.hasPermission("mw.use.hammer")) ? true : false;
	}
	
	public static boolean isCraftableFor(Player player)
	{
		return (isEnabled() && player.hasPermission("mw.craft.hammer")) ? true : false;
	}
	
	public static boolean isCheatableFor(Player player)
	{
		return (isEnabled() && player.hasPermission("mw.command.hammer")) ? true : false;
	}
	
	public static ItemStack item()
	{
		// The material comes from a numeric config id, so changing that id changes the hammer's
		// material while isHammer still matches it by name.
		ItemStack item = new ItemStack(Material.getMaterial(MWConfig.getInt("hammer-id")));
		ItemMeta itemMeta = item.getItemMeta();
		
		itemMeta.setDisplayName(NAME);
		itemMeta.setLore(LORE);
		item.setItemMeta(itemMeta);
		
		return item;
	}
	
	public static boolean isHammer(ItemStack item)
	{
		// A missing item, meta or name counts as not a hammer, so callers can pass empty slots.
		if(item == null || item.getItemMeta() == null || item.getItemMeta().getDisplayName() == null)
			return false;
		
		return item.getItemMeta().getDisplayName().equals(NAME);
	}
	
	public static boolean isOnHotbar(Player player)
	{
		// Slots 0 to 8 of the player inventory are the hotbar.
		for(int i = 0; i < 9; i++)
			if(isHammer(player.getInventory().getItem(i)))
				return true;
		
		return false;
	}
	
	public static int getCharge(ItemStack item)
	{
		if(!isHammer(item))
			return 0;
		
		return Integer.parseInt(item.getItemMeta().getLore().get(0).replaceAll(ChatColor.WHITE + "Energy: ", ""));
	}
	
	public static void charge(Player player)
	{
		ItemStack item = player.getItemInHand();
		if(!isHammer(item))
			return;
		
		int chargeCost = MWConfig.getInt("hammer-charge-cost");
		if(player.getTotalExperience() < chargeCost)
		{
			MagicalWeapons.messagePlayer(player, "You need more XP!");
			return;
		}
		
		// The XP is rebuilt from scratch. With 150 total XP and a cost of 50, the total, level and
		// bar are zeroed and 100 is given back through giveExp, which recomputes level and bar.
		int currentXP = player.getTotalExperience();
		player.setTotalExperience(0);
		player.setLevel(0);
		player.setExp(0);
		player.giveExp(currentXP - chargeCost);
		
		ItemMeta itemMeta = item.getItemMeta();
		List<String> lore = itemMeta.getLore();
		// getCharge still reads the old lore here, so the stored energy rises by exactly one.
		lore.set(0, ChatColor.WHITE + "Energy: " + (getCharge(item) + 1));
		itemMeta.setLore(lore);
		
		item.setItemMeta(itemMeta);
	}
	
	private static boolean disCharge(Player player)
	{
		ItemStack item = player.getItemInHand();
		if(!isHammer(item))
			return false;
		
		// Energy is spent only when at least one is stored; otherwise the player is told and false
		// makes the caller skip the effect.
		if(getCharge(item) < 1)
		{
			MagicalWeapons.messagePlayer(player, "You need more energy!");
			return false;
		}
		
		ItemMeta itemMeta = item.getItemMeta();
		List<String> lore = itemMeta.getLore();
		lore.set(0, ChatColor.WHITE + "Energy: " + (getCharge(item) - 1));
		itemMeta.setLore(lore);
		
		item.setItemMeta(itemMeta);
		
		return true;
	}
	
	public static void attack(EntityDamageByEntityEvent event)
	{
		// The damager is cast without a check, so callers pass only events where a player dealt
		// the damage.
		final Player player = (Player) event.getDamager();
		
		// The hit costs one energy. On success the configured damage applies and lightning strikes
		// the target, passing false so energy is not spent twice. Without energy or permission the
		// hit deals 1 damage.
		if(isEnabledFor(player) && disCharge(player))
		{
			event.setDamage(MWConfig.getInt("hammer-damage"));
			attack(player, event.getEntity().getLocation(), false);
		}
		else
			event.setDamage(1);
		
		// On the next server tick the durability of whatever is held is set back to 0, undoing
		// wear from the hit.
		MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable()
		{
			@Override
			public void run()
			{
				player.getItemInHand().setDurability((short) 0);
			}
		});
	}

	public static void attack(Player player, Location location, boolean disCharge)
	{
		// With disCharge true the strike needs one energy from the held hammer; with false it
		// always strikes.
		if(disCharge && !disCharge(player))
			return;
		
		location.getWorld().strikeLightning(location);
	}
	
	public static void lightningWave(final Player player, Location location)
	{
		if(!isEnabledFor(player) || !disCharge(player))
			return;
		
		// Moves the passed Location itself up one block; the repeating task below keeps moving
		// this same object.
		location.setY(location.getY() + 1.0D);
		
		// Step two blocks per strike along the axis the player is facing
		float yaw = player.getLocation().getYaw() % 360;
		// yaw % 360 keeps its sign and lies in (-360, 360), so subtracting 360 from positives
		// brings it into (-360, 0]. For example, 100 becomes -260, which heads -X.
		if(yaw > 0)
			yaw -= 360;
		Vector vector;
		// With the yaw brought into (-360, 0], [-315,-225) goes -X, [-225,-135) goes -Z and
		// [-135,-45) goes +X. The rest, around 0 and -360, goes +Z.
		if(yaw >= -315 && yaw < -225)
			vector = new Vector (-2, 0, 0);
		else if(yaw >= -225 && yaw < -135)
			vector = new Vector (0, 0, -2);
		else if(yaw >= -135 && yaw < -45)
			vector = new Vector (2, 0, 0);
		else
			vector = new Vector (0, 0, 2);

		// Runs every 5 ticks starting at tick 5, striking at the current spot and then stepping 2
		// blocks. Ten strikes land at ticks 5 to 50 and span 18 blocks.
		final int task = MagicalWeapons.object.getServer().getScheduler().scheduleSyncRepeatingTask(MagicalWeapons.object, new Runnable()
		{
			private int i = 0;
			@Override
			public void run()
			{
				// The counter stops strikes after ten even though the task keeps running until it
				// is cancelled.
				if(this.i < 10)
				{
					player.getWorld().strikeLightning(location);
					location.add(vector);
					this.i++;
				}
			}
		}, 5L, 5L);
		// Cancels the repeating task at tick 56, after the tenth strike and one idle run at tick
		// 55.
		MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable()
		{
			@Override
			public void run()
			{
				MagicalWeapons.object.getServer().getScheduler().cancelTask(task);
			}
		}, 56L);
	}
}
