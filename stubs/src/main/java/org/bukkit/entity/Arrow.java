/* Stand-in of Bukkit's Arrow (stubs/, not the real API). */
package org.bukkit.entity;

public class Arrow extends Projectile {
}
