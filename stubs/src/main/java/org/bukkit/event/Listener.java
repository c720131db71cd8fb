package org.bukkit.event;

/** Stand-in of Bukkit's Listener (stubs/, not the real API): a holder of @EventHandler methods. */
public interface Listener {
}
