/* Stand-in of Bukkit's Projectile (stubs/, not the real API): an entity with the shooter that launched it. */
package org.bukkit.entity;

public class Projectile extends Entity {
	private LivingEntity shooter;

	public LivingEntity getShooter() {
		return shooter;
	}

	public void setShooter(LivingEntity shooter) {
		this.shooter = shooter;
	}
}
