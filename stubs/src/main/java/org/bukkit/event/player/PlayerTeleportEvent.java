/* Stand-in of Bukkit's PlayerTeleportEvent (stubs/, not the real API): only its causes, which teleport takes. */
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerTeleportEvent extends Event {
	public enum TeleportCause {
		PLUGIN
	}
}
