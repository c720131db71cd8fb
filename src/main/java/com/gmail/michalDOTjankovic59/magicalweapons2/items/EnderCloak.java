/*
 * Makes and recognizes a leather item by display name and dye colour. Each call to update handles
 * every online player who has the feature and permission and wears the item in the chest slot. For
 * each such player it plays a particle effect at most once per 20 ticks and keeps up to five
 * spawned endermen near them, teleporting back any that stray and clearing them off the wearer.
 * Per-player state is built up over calls: the first call only adds the COOLDOWN flags, a later
 * call with the item worn adds the five-slot array, and spawning starts on the call after that.
 * releaseEnderman pauses the pull-back for one enderman by setting its flag in ENDERMEN.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2.items;

import com.gmail.michalDOTjankovic59.magicalweapons2.MWConfig;
import com.gmail.michalDOTjankovic59.magicalweapons2.MagicalWeapons;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.util.Vector;

public class EnderCloak {
	/**
	 * Five slots per player, matching the 0..4 loops; a null slot or a dead enderman is refilled
	 * by update.
	 */
	private static final HashMap<Player, Enderman[]> PLAYERS = new HashMap<>();
	/**
	 * Index 0 gates spawning and index 1 gates the particle effect; true means ready, and a
	 * scheduled task sets each flag back to true.
	 */
	private static final HashMap<Player, Boolean[]> COOLDOWN = new HashMap<>();
	/**
	 * True means released, so update will not teleport it back; update adds a missing enderman as
	 * false.
	 */
	private static final HashMap<Enderman, Boolean> ENDERMEN = new HashMap<>();
	
	private static final String NAME = ChatColor.DARK_PURPLE + "Ender cloak";
	private static final List<String> LORE = Arrays.asList(ChatColor.GRAY + "You are now friends with the endermen!",
			ChatColor.YELLOW + "Grants the blink ability (if equipped)");
	private static final Color COLOR = Color.fromRGB(21, 0, 31);
	
	public static boolean isEnabled() {
		return MWConfig.getBoolean("enable-endercloak");
	}
	public static boolean isEnabledFor(Player player) {
		if (isEnabled() && player.hasPermission("mw.use.endercloak")) return true;
		else return false;
	}
	public static boolean isCraftableFor(Player player) {
		if (isEnabled() && player.hasPermission("mw.craft.endercloak")) return true;
		else return false;
	}
	public static boolean isCheatableFor(Player player) {
		if (isEnabled() && player.hasPermission("mw.command.endercloak")) return true;
		else return false;
	}
	
	public static ItemStack item() {
		// The cast on the next line needs this material's meta to be LeatherArmorMeta.
		ItemStack item = new ItemStack(Material.getMaterial(299));
		LeatherArmorMeta itemMeta = (LeatherArmorMeta) item.getItemMeta();
		itemMeta.setDisplayName(NAME);
		itemMeta.setLore(LORE);
		itemMeta.setColor(COLOR);
		item.setItemMeta(itemMeta);
		return item;
	}
	
	public static Enderman[] getEndermen(Player player) {
		// Null until update has created this player's array.
		if (PLAYERS.containsKey(player)) return PLAYERS.get(player);
		else return null;
	}
	
	/**
	 * Only endermen in one of this player's slots are marked; the flag goes back to false after
	 * length ticks.
	 */
	public static void releaseEnderman(final Player player, final Enderman enderman, final int length) {
		if (PLAYERS.containsKey(player)) {
			for (int i = 0; i < 5; ++i) {
				if (PLAYERS.get(player)[i] == enderman) {
					ENDERMEN.put(enderman, true);
					MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable() {
						@Override
						public void run() {
							ENDERMEN.put(enderman, false);
						}
					}, length);
				}
			}
		}
	}
	
	public static boolean isEnderCloak(ItemStack item) {
		if (item != null && item.getItemMeta() != null) {
			String name = item.getItemMeta().getDisplayName();
			if (name != null) {
				// Both the name and the colour must match, so a renamed item of another colour
				// does not count.
				if (name.equals(NAME) && ((LeatherArmorMeta) item.getItemMeta()).getColor().equals(COLOR)) return true;
				else return false;
			}
		}
		return false;
	}
	public static boolean isEquipped(Player player) {
		return isEnderCloak(player.getInventory().getChestplate());
	}
	
	public static void update() {
		if (isEnabled()) {
			for (final Player player : MagicalWeapons.object.getServer().getOnlinePlayers()) {
				if (isEnabledFor(player)) {
					if (COOLDOWN.containsKey(player)) {
						// When the item is not worn nothing runs, and endermen already spawned
						// stay where they are.
						if (isEquipped(player)) {
							Location playerLoc = player.getLocation();
							if (COOLDOWN.get(player)[1]) {
								player.getWorld().playEffect(player.getLocation().add(new Vector(0, 1, 0)), Effect.ENDER_SIGNAL, 10);
								COOLDOWN.get(player)[1] = false;
								MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable() {
									@Override
									public void run() {
										COOLDOWN.get(player)[1] = true;
									}
								}, 20L);
							}
							if (PLAYERS.containsKey(player)) {
								for (int i = 0; i < 5; ++i) {
									// x is offset by up to ±5 and z by up to ±2.5 at the player's
									// height; e.g. random values 0.8 and 0.2 give +3 on x and -1.5
									// on z.
									Location location =
											new Location(playerLoc.getWorld(), playerLoc.getX() + 10 * (Math.random() - 0.5), playerLoc.getY(),
													playerLoc.getZ() + 5 * (Math.random() - 0.5));
									if (PLAYERS.get(player)[i] == null || PLAYERS.get(player)[i].isDead()) {
										// The spawn flag is shared by all five slots, so only one
										// enderman spawns per cooldown; five empty slots take five
										// cooldown periods to fill.
										if (COOLDOWN.get(player)[0]) {
											PLAYERS.get(player)[i] = (Enderman) player.getWorld().spawnEntity(location, EntityType.ENDERMAN);
											COOLDOWN.get(player)[0] = false;
											MagicalWeapons.object
													.getServer()
													.getScheduler()
													.scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable() {
														@Override
														public void run() {
															COOLDOWN.get(player)[0] = true;
														}
													}, MWConfig.getInt("endercloak-spawnendermen-cooldown"));
										}
									}
									else {
										// 625 is 25 squared, so an enderman more than 25 blocks
										// away or in another world is moved to the fresh random
										// spot.
										if (playerLoc.getWorld() != PLAYERS.get(player)[i].getWorld()
												|| playerLoc.distanceSquared(PLAYERS.get(player)[i].getLocation()) > 625) {
											if (!ENDERMEN.containsKey(PLAYERS.get(player)[i])) ENDERMEN.put(PLAYERS.get(player)[i], false);
											if (!ENDERMEN.get(PLAYERS.get(player)[i]))
												PLAYERS.get(player)[i].teleport(location, PlayerTeleportEvent.TeleportCause.PLUGIN);
										}
										// Clearing its target stops an enderman from attacking the
										// wearer.
										if (PLAYERS.get(player)[i].getTarget() == player) {
											PLAYERS.get(player)[i].setTarget(null);
										}
									}
								}
							}
							else PLAYERS.put(player, new Enderman[5]);
						}
					}
					else COOLDOWN.put(player, new Boolean[]{true, true});
				}
			}
		}
	}
}
