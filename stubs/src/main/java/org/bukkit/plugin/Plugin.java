/* Stand-in of Bukkit's Plugin (stubs/, not the real API): a plug-in, as the scheduler and listeners name it. */
package org.bukkit.plugin;

public interface Plugin {
}
