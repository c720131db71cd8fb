/*
 * Stand-in of Bukkit's Player (stubs/, not the real API): permissions (an op has every one; a permission held
 * gives its children in plugin.yml), messages, an inventory, an open inventory, XP, flight, sneaking and a scoreboard.
 * Players here play in survival and do not fall.
 */
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private int totalExperience, level;
	private float exp;
	private boolean allowFlight, sneaking;
	private Scoreboard scoreboard;

	public Player(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = new HashSet<>(permissions);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		if (op || permissions.contains(permission)) return true;
		for (String held : permissions) {
			if (Bukkit.getServer().getPermissionChildren(held).contains(permission)) return true;
		}
		return false;
	}

	@Override
	public void sendMessage(String message) {
		Server.log("to " + name + ": " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		closeInventory();
		openInventory = inventory;
		Server.log(name + " opens " + inventory);
	}

	/** Closes the open inventory, if any, and fires its InventoryCloseEvent. */
	public void closeInventory() {
		Inventory closed = openInventory;
		if (closed == null) return;
		openInventory = null;
		Server.log(name + " closes " + closed.getTitle());
		Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
	}

	public int getTotalExperience() {
		return totalExperience;
	}

	public void setTotalExperience(int totalExperience) {
		this.totalExperience = totalExperience;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	/** The points from this level to the next: 17 up to level 15, then 3 more a level, and 7 more from level 30. */
	public int getExpToLevel() {
		return level >= 30 ? 62 + (level - 30) * 7 : level >= 15 ? 17 + (level - 15) * 3 : 17;
	}

	/** Adds the points to the total and to the bar, which fills up levels. */
	public void giveExp(int amount) {
		totalExperience += amount;
		int points = Math.round(exp * getExpToLevel()) + amount;
		while (points >= getExpToLevel()) {
			points -= getExpToLevel();
			level++;
		}
		exp = points / (float) getExpToLevel();
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void setFallDistance(float distance) {
	}

	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

	public Scoreboard getScoreboard() {
		return scoreboard == null ? Bukkit.getServer().getScoreboardManager().getMainScoreboard() : scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	@Override
	public String toString() {
		return name;
	}
}
