/*
 * Copies plugin configuration values into two static maps once at startup, so other code reads
 * settings through getInt and getBoolean instead of the config file. enable() first fills in and
 * saves missing defaults, then reads a fixed list of boolean toggles and integer settings into the
 * maps. The getters look only at the maps, so a key outside that list, or any key before enable()
 * runs, yields 0 or false. Calling enable() again overwrites each entry with the current config
 * value.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2;

import java.util.HashMap;

public class MWConfig {
	/**
	 * Keyed by the exact config path strings used in enable(); values are boxed, so lookups must
	 * be guarded before unboxing.
	 */
	private static HashMap<String, Integer> ints = new HashMap<String, Integer>();
	private static HashMap<String, Boolean> booleans = new HashMap<String, Boolean>();
	
	static void enable() {
		// copyDefaults(true) makes keys absent from the file take their default values, and
		// saveConfig writes them out, so the reads below see a full set of keys.
		MagicalWeapons.object.getConfig().options().copyDefaults(true);
		MagicalWeapons.object.saveConfig();
		
		// Bukkit's getBoolean gives false for a missing path, so a toggle absent from both the
		// file and the defaults reads as disabled.
		booleans.put("enable-hammer", MagicalWeapons.object.getConfig().getBoolean("enable-hammer"));
		booleans.put("enable-lightningball", MagicalWeapons.object.getConfig().getBoolean("enable-lightningball"));
		booleans.put("enable-endercloak", MagicalWeapons.object.getConfig().getBoolean("enable-endercloak"));
		booleans.put("enable-blink", MagicalWeapons.object.getConfig().getBoolean("enable-blink"));
		booleans.put("enable-tntsword", MagicalWeapons.object.getConfig().getBoolean("enable-tntsword"));
		booleans.put("enable-jetpack", MagicalWeapons.object.getConfig().getBoolean("enable-jetpack"));
		booleans.put("enable-sniperrifle", MagicalWeapons.object.getConfig().getBoolean("enable-sniperrifle"));
		booleans.put("enable-rocketlauncher", MagicalWeapons.object.getConfig().getBoolean("enable-rocketlauncher"));
		booleans.put("enable-flamethrower", MagicalWeapons.object.getConfig().getBoolean("enable-flamethrower"));
		booleans.put("enable-grenades", MagicalWeapons.object.getConfig().getBoolean("enable-grenades"));
		booleans.put("enable-spellbook", MagicalWeapons.object.getConfig().getBoolean("enable-spellbook"));
		
		booleans.put("use-scoreboards", MagicalWeapons.object.getConfig().getBoolean("use-scoreboards"));
		
		// getInt likewise gives 0 for a missing or non-numeric path.
		ints.put("hammer-id", MagicalWeapons.object.getConfig().getInt("hammer-id"));
		ints.put("hammer-damage", MagicalWeapons.object.getConfig().getInt("hammer-damage"));
		ints.put("hammer-charge-cost", MagicalWeapons.object.getConfig().getInt("hammer-charge-cost"));
		
		ints.put("lightningball-manacost", MagicalWeapons.object.getConfig().getInt("lightningball-manacost"));
		ints.put("endercloak-spawnendermen-cooldown", MagicalWeapons.object.getConfig().getInt("endercloak-spawnendermen-cooldown"));
		ints.put("blink-manacost", MagicalWeapons.object.getConfig().getInt("blink-manacost"));
		ints.put("blink-range", MagicalWeapons.object.getConfig().getInt("blink-range"));
		
		ints.put("jetpack-fuel-id", MagicalWeapons.object.getConfig().getInt("jetpack-fuel-id"));
		ints.put("jetpack-fuel-ticks", MagicalWeapons.object.getConfig().getInt("jetpack-fuel-ticks"));
		
		ints.put("sniperrifle-id", MagicalWeapons.object.getConfig().getInt("sniperrifle-id"));
		ints.put("sniperrifle-ammo-id", MagicalWeapons.object.getConfig().getInt("sniperrifle-ammo-id"));
		ints.put("sniperrifle-damage", MagicalWeapons.object.getConfig().getInt("sniperrifle-damage"));
		ints.put("sniperrifle-reload-pertick", MagicalWeapons.object.getConfig().getInt("sniperrifle-reload-pertick"));
		ints.put("rocketlauncher-id", MagicalWeapons.object.getConfig().getInt("rocketlauncher-id"));
		ints.put("rocketlauncher-ammo-id", MagicalWeapons.object.getConfig().getInt("rocketlauncher-ammo-id"));
		ints.put("rocketlauncher-reload-pertick", MagicalWeapons.object.getConfig().getInt("rocketlauncher-reload-pertick"));
		ints.put("flamethrower-id", MagicalWeapons.object.getConfig().getInt("flamethrower-id"));
		ints.put("flamethrower-ammo-id", MagicalWeapons.object.getConfig().getInt("flamethrower-ammo-id"));
		
		ints.put("grenades-id", MagicalWeapons.object.getConfig().getInt("grenades-id"));
		ints.put("flashgrenades-effect-ticks", MagicalWeapons.object.getConfig().getInt("flashgrenades-effect-ticks"));
		
		ints.put("mana-max", MagicalWeapons.object.getConfig().getInt("mana-max"));
		ints.put("mana-regenticks", MagicalWeapons.object.getConfig().getInt("mana-regenticks"));
	}
	
	public static int getInt(String key) {
		// The containsKey check matters: get() on an unknown key returns null, and unboxing that
		// to int would throw a NullPointerException.
		if (ints.containsKey(key)) return ints.get(key);
		return 0;
	}
	
	public static boolean getBoolean(String key) {
		// Same guard as getInt, with false as the fallback.
		if (booleans.containsKey(key)) return booleans.get(key);
		return false;
	}
}
