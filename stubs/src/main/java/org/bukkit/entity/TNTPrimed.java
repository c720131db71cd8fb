/* Stand-in of Bukkit's TNTPrimed (stubs/, not the real API): it explodes with power 4 once its fuse has burnt. */
package org.bukkit.entity;

public class TNTPrimed extends Entity {
	private int fuseTicks = 80;

	public void setFuseTicks(int fuseTicks) {
		this.fuseTicks = fuseTicks;
	}

	@Override
	public void tick() {
		if (fuseTicks-- > 0) return;
		remove();
		getWorld().createExplosion(getLocation(), 4F);
	}
}
