/* Stand-in of Bukkit's HumanEntity (stubs/, not the real API): the type that inventory events hand on; see Player. */
package org.bukkit.entity;

public class HumanEntity extends LivingEntity {
}
