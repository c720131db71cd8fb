/*
 * Stand-in of Bukkit's World (stubs/, not the real API): a flat world, solid up to y 64 and air above, that keeps
 * its entities and prints what happens in it. Nothing moves by itself and explosions break no blocks.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<Integer, Entity> entities = new LinkedHashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/** Puts a new entity into the world and prints it with the verb, such as spawned or dropped. */
	public <T extends Entity> T add(T entity, Location location, String verb) {
		entity.setLocation(location);
		entities.put(entity.getEntityId(), entity);
		Server.log(verb + " " + entity + " at " + location);
		return entity;
	}

	public void remove(Entity entity) {
		entities.remove(entity.getEntityId());
	}

	public static <T extends Entity> T newEntity(Class<T> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot spawn " + type.getSimpleName(), e);
		}
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		return add(newEntity(type), location, "spawned");
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type.getEntityClass());
	}

	public Item dropItem(Location location, ItemStack item) {
		Item drop = newEntity(Item.class);
		drop.setItemStack(item.clone());
		return add(drop, location, "dropped");
	}

	public void strikeLightning(Location location) {
		Server.log("lightning at " + location);
	}

	public boolean createExplosion(Location location, float power) {
		return createExplosion(location, power, false);
	}

	public boolean createExplosion(Location location, float power, boolean setFire) {
		Server.log("explosion of power " + power + (setFire ? " with fire" : "") + " at " + location);
		return true;
	}

	/** Effects and sounds show nothing here. */
	public void playEffect(Location location, Effect effect, int data) {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	/** The entity of that id, dead or alive, or null. */
	public Entity getEntity(int id) {
		return entities.get(id);
	}

	public List<Entity> getEntities() {
		List<Entity> alive = new ArrayList<>();
		for (Entity entity : entities.values()) {
			if (!entity.isDead()) alive.add(entity);
		}
		return alive;
	}

	public void tick() {
		for (Entity entity : getEntities()) entity.tick();
	}
}
