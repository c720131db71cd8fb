/*
 * Names the two spells that SpellBook can offer and cast.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2.items;

public enum Spell {
	LIGHTNING_BALL,
	BLINK,
}
