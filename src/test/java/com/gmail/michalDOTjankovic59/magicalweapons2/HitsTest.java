/*
 * Tests the hit and landing events: melee hits by the hammer and TNT sword, sniper rounds and
 * lightning balls landing, rocket steering until the rocket lands, and ender cloak endermen
 * turning on an attacker. Entities are found by the "#id" that StandIn.id reads from the printed
 * output, and the "land" and "hit" console lines raise the events that MWListener handles.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gmail.michalDOTjankovic59.magicalweapons2.items.EnderCloak;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.SniperRifle;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.SpellBook;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class HitsTest extends StandIn {
	@Test
	void hammerHitSpendsEnergyOnLightningAndDamage() {
		// Alex stands 2 blocks off, and one sneaking right click charges the hammer before the
		// hits.
		run("join Steve op", "join Alex", "move Alex 2 65 0", "cmd Steve mw hammer", "xp Steve 100", "sneak Steve on", "click Steve right");
		// A charged hit strikes lightning at Alex and deals 10.0, spending the only energy.
		String printed = run("hit Steve Alex");
		assertTrue(printed.contains("lightning at 2.00 65.00 0.00"));
		assertTrue(printed.contains("Steve hits Alex for 10.0"));
		assertEquals("Energy: 0", count(hand("Steve")));
		// The uncharged hit deals the plain 1.0 with no lightning.
		printed = run("hit Steve Alex");
		assertTrue(printed.contains("Steve hits Alex for 1.0"));
		assertFalse(printed.contains("lightning"));
	}

	@Test
	void tntSwordBlowsUpWhatItHitsOnlyForPlayersAllowedToUseIt() {
		// Bob holds only the command permission for the sword, so he can get it but not use it.
		run("join Steve op", "join Alex", "join Bob mw.command.tntsword", "move Alex 2 65 0", "cmd Steve mw tntsword", "cmd Bob mw tntsword");
		// Steve's hit spawns primed TNT and uses up the sword, and the power 4.0 explosion comes a
		// tick later at Alex's spot.
		assertTrue(run("hit Steve Alex").contains("spawned PRIMED_TNT"));
		assertEquals(Material.AIR, hand("Steve").getType());
		assertTrue(run("tick").contains("explosion of power 4.0 at 2.00 65.00 0.00"));
		// Bob's hit spawns nothing and he keeps the diamond sword.
		assertFalse(run("hit Bob Alex").contains("PRIMED_TNT"));
		assertEquals(Material.DIAMOND_SWORD, hand("Bob").getType());
	}

	@Test
	void sniperRoundDealsTheConfiguredDamageAndIsRemoved() {
		// One arrow is loaded, and 50 ticks reload the rifle fully before the scoped shot.
		run("join Steve op", "join Alex", "cmd Steve mw sniperrifle", "sneak Steve on", "click Steve right", "tick", "put Steve ARROW 1", "close Steve");
		String arrow = id(run("sneak Steve off", "tick 50", "click Steve right", "click Steve left"), "ARROW");
		// Landing on Alex removes the arrow and deals the configured 20.0.
		String printed = run("land " + arrow + " Alex");
		assertTrue(printed.contains("removed ARROW " + arrow));
		assertTrue(printed.contains("ARROW " + arrow + " hits Alex for 20.0"));
		// One tick later the rifle no longer tracks the arrow.
		run("tick");
		assertFalse(SniperRifle.isSniperRifleProjectile((Arrow) server.getWorlds().get(0).getEntity(Integer.parseInt(arrow.substring(1)))));

		// A plain arrow keeps its 1.0 damage and is not removed.
		Arrow plain = player("Alex").launchProjectile(Arrow.class);
		printed = run("land #" + plain.getEntityId() + " Steve");
		assertTrue(printed.contains("hits Steve for 1.0"));
		assertFalse(plain.isDead());
	}

	@Test
	void lightningBallDrainsTheManaOfPlayersNearby() {
		// Alex stands 2 blocks from Steve and Bob 20.
		run("join Steve op", "join Alex", "join Bob", "move Alex 2 65 0", "move Bob 20 65 0", "cmd Steve mw spellbook", "cmd Steve mw hammer", "tick");
		String ball = id(run("click Steve right", "pick Steve 0"), "SMALL_FIREBALL");
		// The lightning strikes where the ball landed.
		assertTrue(run("land " + ball).contains("lightning at 0.50 66.62 0.50"));
		// Steve paid 20 to cast and 20 more at the landing; Alex, within 5 blocks, loses 20, and
		// Bob keeps 100.
		assertEquals(60, SpellBook.getMana(player("Steve")));
		assertEquals(80, SpellBook.getMana(player("Alex")));
		assertEquals(100, SpellBook.getMana(player("Bob")));
	}

	@Test
	void rocketIsSteeredByItsShootersLookUntilItLands() {
		// One TNT round is loaded, and the skull is found by the id printed when it is launched.
		run("join Steve op", "cmd Steve mw rocketlauncher", "sneak Steve on", "click Steve right", "tick", "put Steve TNT 1", "close Steve");
		Entity skull = server.getWorlds().get(0).getEntity(Integer.parseInt(id(run("sneak Steve off", "tick 20", "click Steve right"), "WITHER_SKULL").substring(1)));
		// Looking at yaw 90 and pitch -30 turns the skull toward -x and upward within one tick.
		run("look Steve 90 -30", "tick");
		Vector steered = skull.getVelocity();
		assertTrue(steered.getX() < -0.5 && steered.getY() > 0.3, steered.toString());
		// After landing, a new look leaves the velocity unchanged.
		run("land #" + skull.getEntityId(), "look Steve 0 0", "tick");
		assertEquals(steered.toString(), skull.getVelocity().toString());
	}

	@Test
	void enderCloakEndermenGuardTheWearer() {
		run("join Steve op", "join Alex", "cmd Steve mw endercloak", "wear Steve");
		// Within 500 ticks of wearing the cloak, five endermen spawn.
		assertEquals(5, run("tick 500").split("spawned ENDERMAN", -1).length - 1);
		run("move Steve 40 65 0");
		// Moving 40 blocks away teleports all five to Steve in one tick.
		assertEquals(5, run("tick").split("teleported ENDERMAN", -1).length - 1);

		// Alex's hit sets every enderman on Alex.
		run("hit Alex Steve", "move Steve 80 65 0");
		for (Enderman enderman : EnderCloak.getEndermen(player("Steve"))) assertEquals(player("Alex"), enderman.getTarget());
		// The 200-tick release keeps them from teleporting for 199 ticks; all five come back
		// within the next 2.
		assertFalse(run("tick 199").contains("teleported ENDERMAN"));
		assertEquals(5, run("tick 2").split("teleported ENDERMAN", -1).length - 1);

		// The extra argument moves Steve into world 1, and his endermen follow into that world.
		run("move Steve 0 65 0 1", "tick");
		for (Enderman enderman : EnderCloak.getEndermen(player("Steve"))) assertEquals(server.getWorlds().get(1), enderman.getWorld());
	}
}
