/* Stand-in of Bukkit's Event (stubs/, not the real API): what the plug-in manager hands to listeners. */
package org.bukkit.event;

public abstract class Event {
}
