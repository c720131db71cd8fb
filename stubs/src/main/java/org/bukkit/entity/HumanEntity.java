package org.bukkit.entity;

/** Stand-in of Bukkit's HumanEntity (stubs/, not the real API): the type that inventory events hand on; see Player. */
public class HumanEntity extends LivingEntity {
}
