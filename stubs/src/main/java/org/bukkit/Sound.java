/* Stand-in of Bukkit's Sound (stubs/, not the real API): the sounds that the plug-in plays. */
package org.bukkit;

public enum Sound {
	EXPLODE, FIZZ
}
