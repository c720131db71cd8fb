/*
 * Tests the mw command's gives and usage, crafting permissions and the mana sidebar. The console
 * lines run commands, crafting and ticks; the recipe number for crafting and the sidebar text are
 * worked out by the two helpers at the end.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gmail.michalDOTjankovic59.magicalweapons2.items.Grenade;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.Jetpack;

import org.bukkit.inventory.Recipe;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

class MWCommandTest extends StandIn {
	@Test
	void mwGivesItemsOnlyToPlayersAllowedToCheat() {
		// The hammer and the flash grenade fill the first two slots.
		run("join Steve op", "join Alex", "cmd Steve mw hammer", "cmd Steve mw grenade flash");
		assertEquals("Hammer of Notch", name(player("Steve").getInventory().getItem(0)));
		assertEquals("Flash grenade", name(player("Steve").getInventory().getItem(1)));
		// Alex, without permission, gets the refusal and nothing in slot 0.
		assertTrue(run("cmd Alex mw hammer").contains("to Alex: [MagicalWeapons] You are not allowed to do that!"));
		assertNull(player("Alex").getInventory().getItem(0));
		// Each malformed or unknown form returns false, so the usage starting "/mw hammer|" is
		// sent to Steve.
		for (String wrong : new String[] {"mw nothing", "mw", "mw grenade bomb", "mw mana lots"})
			assertTrue(run("cmd Steve " + wrong).contains("to Steve: /mw hammer|"), wrong);
		// A sender that is not a Player gets false.
		assertFalse(new MWCommand().onCommand(message -> { }, null, "mw", new String[] {"hammer"}));
	}

	@Test
	void craftingNeedsTheItemsCraftPermission() {
		// Alex has no permissions; Bob may craft the jetpack and the frag grenade only.
		run("join Alex", "join Bob mw.craft.jetpack mw.craft.grenade.frag");
		assertTrue(run("craft Alex " + recipe("Jetpack")).contains("crafting is cancelled"));
		assertNull(player("Alex").getInventory().getItem(0));
		run("craft Bob " + recipe("Jetpack"));
		assertTrue(Jetpack.isJetpack(player("Bob").getInventory().getItem(0)));
		// The grenade check goes by type, so Bob's flash grenade craft is cancelled while the frag
		// grenade arrives.
		assertTrue(run("craft Bob " + recipe("Flash grenade")).contains("crafting is cancelled"));
		run("craft Bob " + recipe("Frag grenade"));
		assertTrue(Grenade.isGrenade(player("Bob").getInventory().getItem(1), null));
	}

	/**
	 * Counts from 1 through the server's recipe order and returns the number of the first recipe
	 * whose result has that display name, or 0 if there is none; the craft console line takes that
	 * number.
	 */
	private int recipe(String name) {
		int number = 1;
		for (Recipe recipe : server.getRecipes()) {
			if (name(recipe.getResult()).equals(name)) return number;
			number++;
		}
		return 0;
	}

	@Test
	void sidebarShowsTheManaOfSpellBookHolders() throws Exception {
		run("join Steve op", "join Alex", "cmd Steve mw spellbook", "cmd Steve mw hammer", "tick");
		assertEquals("Spell book [Mana 100]", sidebar("Steve"));
		assertNull(sidebar("Alex"));
		// The lightning ball drops the sidebar to 80, and 20 more ticks regain one point, to 81.
		run("click Steve right", "pick Steve 0", "tick");
		assertEquals("Spell book [Mana 80]", sidebar("Steve"));
		run("tick 20");
		assertEquals("Spell book [Mana 81]", sidebar("Steve"));
		// mw mana 10 raises 81 to 91, and a second 10 shows 100, not 101.
		assertTrue(run("cmd Steve mw mana 10").contains("Mana: 91"));
		assertTrue(run("cmd Steve mw mana 10").contains("Mana: 100"));

		// With use-scoreboards false no sidebar is given.
		restartWith("use-scoreboards: true", "use-scoreboards: false");
		run("join Steve op", "cmd Steve mw spellbook", "tick");
		assertNull(sidebar("Steve"));
	}

	/**
	 * Returns the SIDEBAR objective's text without colours, or null if the player has none.
	 */
	private String sidebar(String name) {
		Object sidebar = player(name).getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		return sidebar == null ? null : org.bukkit.ChatColor.stripColor(sidebar.toString());
	}
}
