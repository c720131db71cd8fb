package org.bukkit.entity;

/** Stand-in of Bukkit's Projectile (stubs/, not the real API): an entity with the shooter that launched it. */
public class Projectile extends Entity {
	private LivingEntity shooter;

	public LivingEntity getShooter() {
		return shooter;
	}

	public void setShooter(LivingEntity shooter) {
		this.shooter = shooter;
	}
}
