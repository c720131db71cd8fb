package org.bukkit.event;

/** Stand-in of Bukkit's Event (stubs/, not the real API): what the plug-in manager hands to listeners. */
public abstract class Event {
}
