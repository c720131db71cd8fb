/*
 * Stand-in of Bukkit's Entity (stubs/, not the real API): an id, a place and a velocity. Nothing moves by its
 * velocity, as the stand-in world has no physics, and fire is not simulated.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.util.Vector;

public class Entity {
	private static int lastId;

	private final int id = ++lastId;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean dead;

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		for (EntityType type : EntityType.values()) {
			if (type.getEntityClass() == getClass()) return type;
		}
		return null;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	/** Moves the entity without a teleport, as walking does, into the location's world if it is another. */
	public void setLocation(Location location) {
		World from = this.location == null ? null : getWorld();
		this.location = location.clone();
		if (from != null && from != getWorld()) {
			from.remove(this);
			getWorld().add(this, location, "moved to another world:");
		}
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		if (!dead) Server.log("removed " + this);
		dead = true;
	}

	public boolean teleport(Location location) {
		setLocation(location);
		Server.log("teleported " + this + " to " + location);
		return true;
	}

	public boolean teleport(Location location, TeleportCause cause) {
		return teleport(location);
	}

	/** The living entities in the box that reaches x, y and z blocks out from this one, this one left out. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity other : getWorld().getEntities()) {
			Location there = other.location;
			if (other != this && Math.abs(there.getX() - location.getX()) <= x && Math.abs(there.getY() - location.getY()) <= y
					&& Math.abs(there.getZ() - location.getZ()) <= z) nearby.add(other);
		}
		return nearby;
	}

	public void setFireTicks(int ticks) {
	}

	/** Called by the world on every server tick. */
	public void tick() {
	}

	@Override
	public String toString() {
		return getType() + " #" + id;
	}
}
