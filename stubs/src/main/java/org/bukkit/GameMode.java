package org.bukkit;

/** Stand-in of Bukkit's GameMode (stubs/, not the real API). */
public enum GameMode {
	SURVIVAL, CREATIVE
}
