/*
 * Kinds of grenade; Grenade keys names, lore and permissions by these.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2.items;

public enum GrenadeType {
	FRAG, INCENDIARY, FLASH;
}
