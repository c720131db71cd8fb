package org.bukkit.entity;

/** Stand-in of Bukkit's Arrow (stubs/, not the real API). */
public class Arrow extends Projectile {
}
