package org.bukkit.scoreboard;

/** Stand-in of Bukkit's DisplaySlot (stubs/, not the real API). */
public enum DisplaySlot {
	SIDEBAR
}
