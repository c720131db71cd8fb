/*
 * Eight click kinds: right or left, shifted or not, on air or a block.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2;

enum MWAction {
	RIGHT_CLICK_AIR,
	LEFT_CLICK_AIR,
	SHIFT_RIGHT_CLICK_AIR,
	SHIFT_LEFT_CLICK_AIR,
	RIGHT_CLICK_BLOCK,
	LEFT_CLICK_BLOCK,
	SHIFT_RIGHT_CLICK_BLOCK,
	SHIFT_LEFT_CLICK_BLOCK
}
