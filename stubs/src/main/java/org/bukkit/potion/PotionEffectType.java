package org.bukkit.potion;

/** Stand-in of Bukkit's PotionEffectType (stubs/, not the real API): the effects that the plug-in gives. */
public enum PotionEffectType {
	SLOW, BLINDNESS
}
