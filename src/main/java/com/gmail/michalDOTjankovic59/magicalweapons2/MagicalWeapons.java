package com.gmail.michalDOTjankovic59.magicalweapons2;

import com.gmail.michalDOTjankovic59.magicalweapons2.items.EnderCloak;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Grenade;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Jetpack;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.RocketLauncher;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.SniperRifle;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.SpellBook;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class MagicalWeapons extends JavaPlugin {
	/**
	 * The enabled plug-in, through which the items reach the server, its scheduler and the config.
	 */
	public static MagicalWeapons object;
	
	@Override
	public void onEnable() {
		object = this;
		MWConfig.enable();
		Grenade.init();
		RocketLauncher.init();
		SpellBook.init();
		Crafting.enable();
		
		getServer().getPluginManager().registerEvents(new MWListener(), this);
		getCommand("mw").setExecutor(new MWCommand());
		
		// The update() methods count their calls as ticks, so they run every tick.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				EnderCloak.update();
				Jetpack.update();
				RocketLauncher.update();
				SniperRifle.update();
				SpellBook.update();
				updateScoreboards();
			}
		}, 1L, 1L);
		long fuelTicks = MWConfig.getInt("jetpack-fuel-ticks");
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				Jetpack.fuelEvent();
			}
		}, fuelTicks, fuelTicks);
	}
	
	public static void messagePlayer(Player player, String message) {
		player.sendMessage(ChatColor.BLUE + "[MagicalWeapons] " + ChatColor.GRAY + message);
	}
	
	/**
	 * With use-scoreboards, a player who has a spell book sees his mana on a sidebar of his own, and a player
	 * without one is given back the main scoreboard.
	 */
	private static void updateScoreboards() {
		if (!MWConfig.getBoolean("use-scoreboards")) return;
		
		ScoreboardManager manager = object.getServer().getScoreboardManager();
		for (Player player : object.getServer().getOnlinePlayers()) {
			Objective mana = player.getScoreboard().getObjective("mana");
			if (!SpellBook.hasSpellBook(player)) {
				if (mana != null) player.setScoreboard(manager.getMainScoreboard());
				continue;
			}
			if (mana == null) {
				Scoreboard scoreboard = manager.getNewScoreboard();
				mana = scoreboard.registerNewObjective("mana", "dummy");
				mana.setDisplayName(ChatColor.BLUE + "Spell book");
				mana.setDisplaySlot(DisplaySlot.SIDEBAR);
				player.setScoreboard(scoreboard);
			}
			mana.getScore(ChatColor.BLUE + "Mana").setScore(SpellBook.getMana(player));
		}
	}
}
