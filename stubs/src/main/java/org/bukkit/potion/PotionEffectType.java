/* Stand-in of Bukkit's PotionEffectType (stubs/, not the real API): the effects that the plug-in gives. */
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW, BLINDNESS
}
