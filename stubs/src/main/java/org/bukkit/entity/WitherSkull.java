/* Stand-in of Bukkit's WitherSkull (stubs/, not the real API). */
package org.bukkit.entity;

public class WitherSkull extends Projectile {
}
