package org.bukkit.entity;

/** Stand-in of Bukkit's SmallFireball (stubs/, not the real API). */
public class SmallFireball extends Projectile {
}
