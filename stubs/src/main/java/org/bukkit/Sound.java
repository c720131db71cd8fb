package org.bukkit;

/** Stand-in of Bukkit's Sound (stubs/, not the real API): the sounds that the plug-in plays. */
public enum Sound {
	EXPLODE, FIZZ
}
