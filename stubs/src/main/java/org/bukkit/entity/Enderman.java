/* Stand-in of Bukkit's Enderman (stubs/, not the real API): it keeps the target it is given, and has no mind. */
package org.bukkit.entity;

public class Enderman extends LivingEntity {
	private LivingEntity target;

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}
}
