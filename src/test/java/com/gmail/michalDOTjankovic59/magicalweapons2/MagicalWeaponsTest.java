/*
 * Tests what enabling the plug-in writes and registers: every key MWConfig reads appears in the
 * written config.yml, and each enabled item adds its recipes, with a disabled hammer adding none.
 */
package com.gmail.michalDOTjankovic59.magicalweapons2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gmail.michalDOTjankovic59.magicalweapons2.items.Hammer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.inventory.Recipe;
import org.junit.jupiter.api.Test;

class MagicalWeaponsTest extends StandIn {
	@Test
	void enablingWritesEveryKeyThatMWConfigReadsAndAddsAllRecipes() throws Exception {
		// The key names are taken from every getConfig().getInt or getBoolean call in MWConfig's
		// source, and each one must open a line of config.yml; there are 34 such calls.
		String config = Files.readString(plugins.toPath().resolve("MagicalWeapons2/config.yml"));
		String source = Files.readString(Path.of("src/main/java/com/gmail/michalDOTjankovic59/magicalweapons2/MWConfig.java"));
		Matcher key = Pattern.compile("getConfig\\(\\)\\.get(?:Int|Boolean)\\(\"([a-z-]+)\"\\)").matcher(source);
		int keys = 0;
		for (; key.find(); keys++) assertTrue(config.contains("\n" + key.group(1) + ": ") || config.startsWith(key.group(1) + ": "), key.group(1));
		assertEquals(34, keys);
		// All items enabled give 15 recipes.
		assertEquals(15, server.getRecipes().size());
	}

	@Test
	void aDisabledItemGetsNoRecipe() throws Exception {
		// Disabling the hammer removes exactly one recipe, leaving 14, and none of them gives a
		// hammer.
		restartWith("enable-hammer: true", "enable-hammer: false");
		assertEquals(14, server.getRecipes().size());
		for (Recipe recipe : server.getRecipes()) assertFalse(Hammer.isHammer(recipe.getResult()));
	}
}
