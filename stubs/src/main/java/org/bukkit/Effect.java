package org.bukkit;

/** Stand-in of Bukkit's Effect (stubs/, not the real API): the effects that the plug-in plays. */
public enum Effect {
	ENDER_SIGNAL, SMOKE
}
