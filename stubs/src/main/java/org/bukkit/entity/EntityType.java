/* Stand-in of Bukkit's EntityType (stubs/, not the real API): the kinds of entity that the plug-in meets. */
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM(Item.class), ARROW(Arrow.class), SMALL_FIREBALL(SmallFireball.class), WITHER_SKULL(WitherSkull.class),
	PRIMED_TNT(TNTPrimed.class), ENDERMAN(Enderman.class), PLAYER(Player.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
}
