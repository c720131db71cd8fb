package org.bukkit.entity;

/** Stand-in of Bukkit's WitherSkull (stubs/, not the real API). */
public class WitherSkull extends Projectile {
}
