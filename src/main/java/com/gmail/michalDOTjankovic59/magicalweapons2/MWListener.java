/*
 * Routes server events to the item classes: clicks by the item in hand and whether the player
 * sneaks, closed reload inventories by their title, spell book clicks to casting, melee and arrow
 * hits to the hammer, TNT sword, sniper rifle and ender cloak, landing projectiles to the classes
 * that track them, and crafting to per-item permission checks. The handlers keep no state of their
 * own; the item classes hold the tracked projectiles, endermen and mana. In each else-if chain
 * only the first matching item acts.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2;

import com.gmail.michalDOTjankovic59.magicalweapons2.items.EnderCloak;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Flamethrower;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Grenade;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.GrenadeType;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Hammer;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Jetpack;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.RocketLauncher;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.SniperRifle;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Spell;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.SpellBook;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.TNTSword;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.SmallFireball;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Joins the items to the server's events: clicks, the reload and spell inventories, hits, landing projectiles and
 * crafting.
 */
class MWListener implements Listener {
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Physical actions such as stepping on a pressure plate return here, so only clicks have
		// their name turned into an MWAction.
		if (event.getAction() == Action.PHYSICAL) return;
		Player player = event.getPlayer();
		// The constant is looked up by name with a SHIFT_ prefix for a sneaking player, so a
		// sneaking right click on air becomes SHIFT_RIGHT_CLICK_AIR.
		MWAction action = MWAction.valueOf((player.isSneaking() ? "SHIFT_" : "") + event.getAction().name());
		ItemStack item = player.getItemInHand();
		
		// Air and block clicks act alike.
		switch (action) {
			case LEFT_CLICK_AIR:
			case LEFT_CLICK_BLOCK:
				// Passing null as the grenade type tests for a grenade of any type.
				if (Jetpack.isJetpack(item)) Jetpack.open(player);
				else if (SniperRifle.isSniperRifle(item)) SniperRifle.fire(player);
				else if (Grenade.isGrenade(item, null)) Grenade.fire(player);
				break;
			case RIGHT_CLICK_AIR:
			case RIGHT_CLICK_BLOCK:
				// The lightning wave is aimed at the block the player looks at, searched up to 100
				// blocks away.
				if (Hammer.isHammer(item)) Hammer.lightningWave(player, player.getTargetBlock(null, 100).getLocation());
				else if (SniperRifle.isSniperRifle(item)) SniperRifle.scope(player);
				else if (RocketLauncher.isRocketLauncher(item)) RocketLauncher.fire(player);
				else if (Flamethrower.isFlamethrower(item)) Flamethrower.fire(player);
				else if (SpellBook.isSpellBook(item)) SpellBook.open(player);
				break;
			case SHIFT_RIGHT_CLICK_AIR:
			case SHIFT_RIGHT_CLICK_BLOCK:
				// A sneaking right click charges the hammer or opens the reload inventory of the
				// gun in hand; the spell book has no sneaking action.
				if (Hammer.isHammer(item)) Hammer.charge(player);
				else if (SniperRifle.isSniperRifle(item)) SniperRifle.open(player);
				else if (RocketLauncher.isRocketLauncher(item)) RocketLauncher.open(player);
				else if (Flamethrower.isFlamethrower(item)) Flamethrower.open(player);
				break;
			// Any other action does nothing.
			default:
				break;
		}
	}
	
	/**
	 * A closed reload inventory charges the item in hand with the fuel or ammo in it, and gives back the rest.
	 */
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		// Each reload inventory is recognised by its item's title constant; inventories with other
		// titles pass through untouched.
		String title = event.getInventory().getTitle();
		Player player = (Player) event.getPlayer();
		// The config key names the item id that counts as fuel or ammo for that item, and those
		// items are consumed into the charge: in the tests, closing 30 COAL into the jetpack
		// inventory gives a jetpack reading Fuel: 30.
		if (title.equals(Jetpack.TITLE)) Jetpack.charge(player, takeFuel(player, event.getInventory(), "jetpack-fuel-id"), true);
		else if (title.equals(SniperRifle.TITLE)) SniperRifle.charge(player, takeFuel(player, event.getInventory(), "sniperrifle-ammo-id"));
		else if (title.equals(RocketLauncher.TITLE)) RocketLauncher.charge(player, takeFuel(player, event.getInventory(), "rocketlauncher-ammo-id"));
		else if (title.equals(Flamethrower.TITLE)) Flamethrower.charge(player, takeFuel(player, event.getInventory(), "flamethrower-ammo-id"));
	}
	
	/**
	 * Counts the items of the configured id in the closed inventory, and puts every other item back into the
	 * player's inventory.
	 */
	private static int takeFuel(Player player, Inventory inventory, String idKey) {
		// The config holds numeric item ids, which are compared with getTypeId below.
		int id = MWConfig.getInt(idKey);
		int amount = 0;
		for (ItemStack item : inventory.getContents()) {
			if (item == null) continue;
			// Stacks of the id add up, so 30 COAL in one slot and 2 in another count 32; those
			// stacks are not handed back, and the returned count is all that remains of them.
			if (item.getTypeId() == id) amount += item.getAmount();
			else player.getInventory().addItem(item);
		}
		return amount;
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (!event.getInventory().getTitle().equals(SpellBook.TITLE)) return;
		// Every click in the spell book is cancelled, so its icons can never be taken out.
		event.setCancelled(true);
		
		Player player = (Player) event.getWhoClicked();
		// A spell is cast only when the clicked icon is that spell's and both isSpellEnabled and
		// isSpellEnabledFor allow it; the inventory is closed before the spell runs.
		for (Spell spell : Spell.values()) {
			if (SpellBook.isSpellItem(event.getCurrentItem(), spell) && SpellBook.isSpellEnabled(spell) && SpellBook.isSpellEnabledFor(spell, player)) {
				player.closeInventory();
				SpellBook.castSpell(spell, player);
			}
		}
	}
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		Entity damager = event.getDamager();
		Entity entity = event.getEntity();
		
		if (damager instanceof Player) {
			Player player = (Player) damager;
			// Hammer.attack gets the whole event, and in the tests a charged hit deals 10.0 while
			// an uncharged one keeps the plain 1.0.
			if (Hammer.isHammer(player.getItemInHand())) Hammer.attack(event);
			else if (TNTSword.isTNTSword(player.getItemInHand()) && TNTSword.isEnabledFor(player)) TNTSword.blowUp(player, entity.getLocation());
		}
		else if (damager instanceof Arrow && SniperRifle.isSniperRifleProjectile((Arrow) damager)) {
			// Only arrows the sniper rifle tracks get the configured damage, 20.0 in the tests;
			// other arrows keep their own.
			event.setDamage(MWConfig.getInt("sniperrifle-damage"));
		}
		
		// Both directions are tried: a wearer who is hit sets his endermen on a living attacker,
		// and a wearer who hits sets them on a living victim. An arrow is not a LivingEntity, so a
		// wearer shot by one sets no target.
		if (damager instanceof LivingEntity) setEndermenTarget(entity, (LivingEntity) damager);
		if (entity instanceof LivingEntity) setEndermenTarget(damager, (LivingEntity) entity);
	}
	
	/**
	 * The living endermen of a player who wears the ender cloak go for the target, and are not pulled back to him
	 * for 200 ticks.
	 */
	private static void setEndermenTarget(Entity wearer, LivingEntity target) {
		if (!(wearer instanceof Player)) return;
		Player player = (Player) wearer;
		// A null list from getEndermen means the wearer has no endermen to send.
		if (!EnderCloak.isEquipped(player) || !EnderCloak.isEnabledFor(player) || EnderCloak.getEndermen(player) == null) return;
		
		for (Enderman enderman : EnderCloak.getEndermen(player)) {
			// Null and dead entries are skipped, not removed from the list.
			if (enderman == null || enderman.isDead()) continue;
			enderman.setTarget(target);
			EnderCloak.releaseEnderman(player, enderman, 200);
		}
	}
	
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event) {
		Projectile projectile = event.getEntity();
		
		// The ball is dropped from SpellBook's tracking before its lightning strikes.
		if (projectile instanceof SmallFireball && SpellBook.isLightningBall((SmallFireball) projectile)) {
			SpellBook.removeLightningBall((SmallFireball) projectile);
			Location location = projectile.getLocation();
			location.getWorld().strikeLightning(location);
			// Every player within 5 blocks on each axis loses the configured mana, the caster
			// included: in the tests the caster goes from 80 to 60, a player 2 blocks off from 100
			// to 80, and one 20 blocks off keeps 100.
			for (Entity nearby : projectile.getNearbyEntities(5D, 5D, 5D)) {
				if (nearby instanceof Player) SpellBook.takeMana(MWConfig.getInt("lightningball-manacost"), (Player) nearby, true);
			}
		}
		else if (projectile instanceof WitherSkull) {
			// Every landing wither skull is handed to RocketLauncher; the tests see a landed
			// rocket keep its velocity when its shooter looks elsewhere.
			RocketLauncher.removeProjectile((WitherSkull) projectile);
		}
		else if (projectile instanceof Arrow && SniperRifle.isSniperRifleProjectile((Arrow) projectile)) {
			final Arrow arrow = (Arrow) projectile;
			// The arrow leaves the world at once; the tests see "removed ARROW" printed together
			// with its hit.
			arrow.remove();
			// Bukkit fires the arrow's damage event after this one, and it must still know the arrow.
			MagicalWeapons.object.getServer().getScheduler().scheduleSyncDelayedTask(MagicalWeapons.object, new Runnable() {
				@Override
				public void run() {
					SniperRifle.removeProjectile(arrow);
				}
			}, 1L);
		}
	}
	
	/**
	 * Only players allowed to craft an item of this plug-in may take it from the crafting grid.
	 */
	@EventHandler
	public void onCraftItem(CraftItemEvent event) {
		// The recipe's result decides which item is being taken.
		ItemStack item = event.getRecipe().getResult();
		Player player = (Player) event.getWhoClicked();
		boolean allowed;
		
		// The chain runs in a fixed order, and a result that matches none of these items returns
		// with no check.
		if (Hammer.isHammer(item)) allowed = Hammer.isCraftableFor(player);
		else if (EnderCloak.isEnderCloak(item)) allowed = EnderCloak.isCraftableFor(player);
		else if (SpellBook.isSpellBook(item)) allowed = SpellBook.isCraftableFor(player);
		else if (TNTSword.isTNTSword(item)) allowed = TNTSword.isCraftableFor(player);
		else if (Jetpack.isJetpack(item)) allowed = Jetpack.isCraftableFor(player);
		else if (SniperRifle.isSniperRifle(item)) allowed = SniperRifle.isCraftableFor(player);
		else if (RocketLauncher.isRocketLauncher(item)) allowed = RocketLauncher.isCraftableFor(player);
		else if (Flamethrower.isFlamethrower(item)) allowed = Flamethrower.isCraftableFor(player);
		else if (Grenade.isGrenade(item, null)) {
			// The loop asks for the permission of the grenade type the result matches; allowed
			// stays false if no type matches.
			allowed = false;
			for (GrenadeType type : GrenadeType.values()) {
				if (Grenade.isGrenade(item, type)) allowed = Grenade.isCraftableFor(player, type);
			}
		}
		else return;
		
		if (!allowed) {
			// Cancelling keeps the result from the player: in the tests nothing reaches Alex's
			// inventory after a refused jetpack craft.
			event.setCancelled(true);
			MagicalWeapons.messagePlayer(player, "You are not allowed to craft that!");
		}
	}
}
