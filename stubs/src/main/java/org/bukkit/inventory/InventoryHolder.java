/* Stand-in of Bukkit's InventoryHolder (stubs/, not the real API): an inventory's owner; the plug-in's have none. */
package org.bukkit.inventory;

public interface InventoryHolder {
}
