/* Stand-in of Bukkit's LivingEntity (stubs/, not the real API): eyes, a sight line, projectiles and potion effects. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	/**
	 * Walks the look line from the eyes in tenths of a block and returns the first block whose id is not in
	 * transparent (null: the first that is not air), or the block where maxDistance ends.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location sight = getEyeLocation();
		Vector step = sight.getDirection().multiply(0.1);
		Block block = sight.getBlock();
		for (int i = 0; i < maxDistance * 10; i++) {
			block = sight.add(step).getBlock();
			Material type = block.getType();
			if (transparent == null ? type != Material.AIR : !transparent.contains((byte) type.getId())) break;
		}
		return block;
	}

	/** Launches the projectile from the eyes along the look, one block a tick. */
	public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
		T projectile = World.newEntity(type);
		projectile.setShooter(this);
		projectile.setVelocity(getLocation().getDirection());
		return getWorld().add(projectile, getEyeLocation(), "launched");
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (!force && effects.containsKey(effect.getType())) return false;
		if (effects.put(effect.getType(), effect) == null) Server.log(this + " gets " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) Server.log(this + " loses " + type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	/** Effects run out tick by tick. */
	@Override
	public void tick() {
		for (PotionEffect effect : getActivePotionEffects()) {
			if (effect.getDuration() <= 1) removePotionEffect(effect.getType());
			else effects.put(effect.getType(), new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier(), effect.isAmbient()));
		}
	}
}
