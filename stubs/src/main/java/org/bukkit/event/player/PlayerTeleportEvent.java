package org.bukkit.event.player;

import org.bukkit.event.Event;

/** Stand-in of Bukkit's PlayerTeleportEvent (stubs/, not the real API): only its causes, which teleport takes. */
public class PlayerTeleportEvent extends Event {
	public enum TeleportCause {
		PLUGIN
	}
}
