/* Stand-in of Bukkit's Effect (stubs/, not the real API): the effects that the plug-in plays. */
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL, SMOKE
}
