package com.gmail.michalDOTjankovic59.magicalweapons2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gmail.michalDOTjankovic59.magicalweapons2.items.SpellBook;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class ClicksTest extends StandIn {
	@Test
	void hammerChargesWithXpThenSendsALightningWave() {
		// Steve joins as operator, gets the hammer with 100 XP, and one sneaking right click
		// charges it.
		run("join Steve op", "cmd Steve mw hammer", "xp Steve 100", "sneak Steve on", "click Steve right");
		assertEquals("Energy: 1", count(hand("Steve")));
		// One charge takes 100 XP down to 70 and gives 1 energy.
		assertEquals(70, player("Steve").getTotalExperience());
		// With sneaking off, a right click on a block sends the wave, and 50 ticks let all ten
		// bolts print before the energy is found spent.
		String printed = run("sneak Steve off", "click Steve right block", "tick 50");
		assertWave(printed, 0, 2);
		assertEquals("Energy: 0", count(hand("Steve")));
	}

	@Test
	void hammerNeedsXpToChargeAndEnergyToStrike() {
		run("join Steve op", "cmd Steve mw hammer", "xp Steve 10", "sneak Steve on");
		// With 10 XP the charge is refused with a message and the XP stays at 10.
		assertTrue(run("click Steve right").contains("You need more XP!"));
		assertEquals(10, player("Steve").getTotalExperience());
		// An uncharged hammer's right click prints the energy message and no bolt at all.
		String printed = run("sneak Steve off", "click Steve right", "tick 60");
		assertTrue(printed.contains("You need more energy!"));
		assertFalse(printed.contains("lightning"));
	}

	@Test
	void lightningWaveGoesAlongTheFacing() {
		// 1000 XP and four sneaking clicks give energy for the four waves below, one for each
		// facing.
		run("join Steve op", "cmd Steve mw hammer", "xp Steve 1000", "look Steve 90 0", "sneak Steve on");
		run("click Steve right", "click Steve right", "click Steve right", "click Steve right", "sneak Steve off");
		// Yaw 90 makes each bolt step 2 blocks toward -x, 180 toward -z, -90 toward +x and 0
		// toward +z.
		assertWave(run("click Steve right", "tick 60"), -2, 0);
		assertWave(run("look Steve 180 0", "click Steve right", "tick 60"), 0, -2);
		assertWave(run("look Steve -90 0", "click Steve right", "tick 60"), 2, 0);
		assertWave(run("look Steve 0 0", "click Steve right", "tick 60"), 0, 2);
	}

	@Test
	void jetpackIsFuelledThroughItsInventory() {
		// A left click opens the fuel inventory, and the open shows in the output only once a tick
		// has run.
		run("join Steve op", "cmd Steve mw jetpack", "click Steve left");
		assertTrue(run("tick").contains("Steve opens Jetpack fuel cells: []"));
		// COAL is counted as fuel and the 3 ARROW are handed back; they land in slot 1 because the
		// jetpack holds slot 0.
		run("put Steve COAL 30", "put Steve ARROW 3", "close Steve");
		assertEquals("Fuel: 30", count(hand("Steve")));
		assertEquals(Material.ARROW, player("Steve").getInventory().getItem(1).getType());
		// Reopening lists the stored fuel as a single stack of 30 COAL.
		assertTrue(run("click Steve left", "tick").contains("Steve opens Jetpack fuel cells: [30 COAL]"));
	}

	@Test
	void wornJetpackThrustsWhileSneakingAndBurnsFuel() {
		// Two units of coal go in, and wear moves the jetpack to the chest slot.
		run("join Steve op", "cmd Steve mw jetpack", "click Steve left", "tick", "put Steve COAL 2", "close Steve", "wear Steve");
		Player steve = player("Steve");
		// One sneaking tick allows flight and sets the velocity to 0.5 along z and 0.35 up.
		run("sneak Steve on", "tick");
		assertTrue(steve.getAllowFlight());
		Vector velocity = steve.getVelocity();
		assertEquals(0.5, velocity.getZ(), 1e-9);
		assertEquals(0.35, velocity.getY(), 1e-9);
		// By the nineteenth tick of thrust one of the two units has burnt.
		run("tick 18");
		assertEquals("Fuel: 1", count(steve.getInventory().getChestplate()));
		// Releasing sneak takes flight away.
		run("sneak Steve off", "tick");
		assertFalse(steve.getAllowFlight());
		// Twenty more ticks burn the last unit, and with 0 fuel flight stays off although Steve
		// still sneaks.
		run("sneak Steve on", "tick 20");
		assertEquals("Fuel: 0", count(steve.getInventory().getChestplate()));
		assertFalse(steve.getAllowFlight());
	}

	@Test
	void sniperRifleReloadsAndFiresOnlyScoped() {
		// A sneaking right click opens the ammo inventory, and 5 arrows are loaded into it.
		run("join Steve op", "cmd Steve mw sniperrifle", "sneak Steve on", "click Steve right", "tick", "put Steve ARROW 5", "close Steve", "sneak Steve off");
		assertEquals("Ammo: 5", count(hand("Steve")));
		// After loading, the name shows a reload percentage that reaches 98% after 49 ticks, 2%
		// per tick, so the suffix is gone at tick 50.
		assertEquals("Sniper rifle (0%)", name(hand("Steve")));
		run("tick 49");
		assertEquals("Sniper rifle (98%)", name(hand("Steve")));
		run("tick");
		assertEquals("Sniper rifle", name(hand("Steve")));
		// An unscoped left click launches nothing.
		assertFalse(run("click Steve left").contains("launched"));
		// A right click scopes, giving SLOW, and only then does a left click fire, spend a round
		// and restart the percentage at 0%.
		assertTrue(run("click Steve right", "tick").contains("Steve gets SLOW"));
		assertTrue(run("click Steve left").contains("launched ARROW"));
		assertEquals("Ammo: 4", count(hand("Steve")));
		assertEquals("Sniper rifle (0%)", name(hand("Steve")));
		// A second right click unscopes.
		assertTrue(run("click Steve right").contains("Steve loses SLOW"));
	}

	@Test
	void rocketLauncherAndFlamethrowerSpendARoundEachShot() {
		// One TNT round is loaded, and 20 ticks pass before the launcher fires.
		run("join Steve op", "cmd Steve mw rocketlauncher", "sneak Steve on", "click Steve right", "tick", "put Steve TNT 1", "close Steve");
		run("sneak Steve off", "tick 20");
		assertTrue(run("click Steve right").contains("launched WITHER_SKULL"));
		// The shot spends the only round, so later clicks launch nothing.
		assertEquals("Ammo: 0", count(hand("Steve")));
		assertFalse(run("tick 20", "click Steve right").contains("launched"));

		// Slot 1 is selected first so the flamethrower is added into the hand.
		run("select Steve 1", "cmd Steve mw flamethrower", "sneak Steve on", "click Steve right", "tick", "put Steve BLAZE_POWDER 1", "close Steve");
		// The small fireball is still there after 14 ticks and is removed on the 15th.
		String printed = run("sneak Steve off", "click Steve right", "tick 14");
		assertTrue(printed.contains("launched SMALL_FIREBALL"));
		assertFalse(printed.contains("removed"));
		assertTrue(run("tick").contains("removed SMALL_FIREBALL"));
		// One blaze powder is one shot.
		assertFalse(run("click Steve right").contains("launched"));
	}

	@Test
	void grenadesExplodeSixtyTicksAfterTheThrow() {
		// Alex stands 5 blocks away, and the two frag grenades form one stack.
		run("join Steve op", "join Alex", "move Alex 5 65 0", "cmd Steve mw grenade frag", "cmd Steve mw grenade frag");
		// A thrown grenade is a dropped item and the hand keeps one; the explosion of power 2.0
		// comes on exactly the 60th tick.
		assertTrue(run("click Steve left", "tick 59").contains("dropped DROPPED_ITEM"));
		assertEquals(1, hand("Steve").getAmount());
		assertTrue(run("tick").contains("explosion of power 2.0 at"));

		run("select Steve 1", "cmd Steve mw grenade incendiary");
		// The incendiary explodes with fire, and throwing the only one leaves the hand empty.
		assertTrue(run("click Steve left", "tick 60").contains("explosion of power 2.0 with fire"));
		assertEquals(Material.AIR, hand("Steve").getType());

		// The flash grenade goes into the empty selected slot; its blast has power 0.0 and blinds
		// Alex for 100 ticks.
		run("cmd Steve mw grenade flash");
		String printed = run("click Steve left", "tick 60");
		assertTrue(printed.contains("explosion of power 0.0 at"));
		assertTrue(printed.contains("Alex gets BLINDNESS 0 for 100 ticks"));
	}

	@Test
	void spellBookOffersAndCastsTheSpellsOfTheItemsCarried() {
		// One tick lets the spell book see the hammer carried, which gives the Lightning ball
		// spell.
		run("join Steve op", "cmd Steve mw spellbook", "cmd Steve mw hammer", "tick");
		String menu = run("click Steve right");
		assertTrue(menu.contains("Steve opens Spell book [1 FIREBALL \"Lightning ball\""));
		// Blink is not offered without the ender cloak.
		assertFalse(menu.contains("Blink"));
		// Picking slot 0 cancels the click, launches the ball and takes mana from 100 to 80.
		String printed = run("pick Steve 0");
		assertTrue(printed.contains("the click is cancelled"));
		assertTrue(printed.contains("launched SMALL_FIREBALL"));
		assertEquals(80, SpellBook.getMana(player("Steve")));

		// The ender cloak goes to slot 2 and is worn, then slot 0 with the spell book is selected
		// again.
		run("cmd Steve mw endercloak", "select Steve 2", "wear Steve", "select Steve 0");
		assertTrue(run("click Steve right").contains("EYE_OF_ENDER \"Blink\""));
		run("pick Steve 1");
		// Blink costs 30 mana, 80 to 50, and the teleport happens within 8 ticks.
		assertEquals(50, SpellBook.getMana(player("Steve")));
		assertTrue(run("tick 8").contains("teleported Steve"));
		run("click Steve right", "pick Steve 1");
		// A second blink leaves 20, so a third is refused and the mana stays at 20.
		assertTrue(run("click Steve right", "pick Steve 1").contains("You need more mana!"));
		assertEquals(20, SpellBook.getMana(player("Steve")));
	}
}
