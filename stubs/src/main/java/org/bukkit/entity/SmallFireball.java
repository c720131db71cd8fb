/* Stand-in of Bukkit's SmallFireball (stubs/, not the real API). */
package org.bukkit.entity;

public class SmallFireball extends Projectile {
}
