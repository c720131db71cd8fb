/*
 * Registers a crafting recipe with the server for each item whose isEnabled() check passes, so a
 * disabled item gets no recipe and cannot be crafted. Most items use shaped recipes with a
 * three-row grid, while the spell book, TNT swords and grenades use shapeless recipes. The server
 * comes from MagicalWeapons.object, so that static field must be set before enable() runs, and
 * calling enable() twice submits every recipe twice.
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
import com.gmail.michalDOTjankovic59.magicalweapons2.items.SpellBook;
import com.gmail.michalDOTjankovic59.magicalweapons2.items.TNTSword;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

class Crafting {
	static void enable() {
		Server s = MagicalWeapons.object.getServer();
		
		//Ender Cloak
		if (EnderCloak.isEnabled()) {
			ShapedRecipe ec = new ShapedRecipe(EnderCloak.item());
			// Rows run top to bottom and each space is an empty slot; shape() must come before
			// setIngredient() because Bukkit rejects a symbol that the shape does not contain.
			ec.shape("L L", "LLL", "EEE");
			ec.setIngredient('L', Material.LEATHER);
			ec.setIngredient('E', Material.EYE_OF_ENDER);
			s.addRecipe(ec);
		}
		
		//Hammer
		if (Hammer.isEnabled()) {
			ShapedRecipe rc = new ShapedRecipe(Hammer.item());
			rc.shape("GGG", " B ", " B ");
			rc.setIngredient('G', Material.GOLD_BLOCK);
			rc.setIngredient('B', Material.BLAZE_ROD);
			s.addRecipe(rc);
		}
		
		//Spell Book
		if (SpellBook.isEnabled()) {
			// Shapeless, so the four ingredients may sit in any slots of the grid.
			ShapelessRecipe rc = new ShapelessRecipe(SpellBook.item());
			rc.addIngredient(Material.REDSTONE);
			rc.addIngredient(Material.GLOWSTONE_DUST);
			rc.addIngredient(Material.SUGAR);
			rc.addIngredient(Material.BOOK);
			s.addRecipe(rc);
		}
		
		//TNT Sword
		if (TNTSword.isEnabled()) {
			// One recipe per sword material, index-matched with the ingredient lines below, so for
			// example an iron sword plus TNT yields the TNT sword built from IRON_SWORD.
			ShapelessRecipe[] rc = new ShapelessRecipe[]{
				new ShapelessRecipe(TNTSword.item(Material.WOOD_SWORD)),
				new ShapelessRecipe(TNTSword.item(Material.STONE_SWORD)),
				new ShapelessRecipe(TNTSword.item(Material.IRON_SWORD)),
				new ShapelessRecipe(TNTSword.item(Material.GOLD_SWORD)),
				new ShapelessRecipe(TNTSword.item(Material.DIAMOND_SWORD)),
			};
			rc[0].addIngredient(Material.WOOD_SWORD);
			rc[1].addIngredient(Material.STONE_SWORD);
			rc[2].addIngredient(Material.IRON_SWORD);
			rc[3].addIngredient(Material.GOLD_SWORD);
			rc[4].addIngredient(Material.DIAMOND_SWORD);
			// TNT is added last to every recipe, making each one exactly one sword and one TNT.
			for (ShapelessRecipe c : rc) {
				c.addIngredient(Material.TNT);
				s.addRecipe(c);
			}
		}
		
		//Jetpack
		if (Jetpack.isEnabled()) {
			ShapedRecipe rc = new ShapedRecipe(Jetpack.item());
			rc.shape("IRI", "III", "B B");
			rc.setIngredient('I', Material.IRON_INGOT);
			rc.setIngredient('B', Material.BLAZE_ROD);
			rc.setIngredient('R', Material.REDSTONE);
			s.addRecipe(rc);
		}
		
		//Sniper rifle
		if (SniperRifle.isEnabled()) {
			ShapedRecipe rc = new ShapedRecipe(SniperRifle.item(100));
			// The trailing space leaves the bottom-right slot empty, while every other slot must
			// hold its mapped item.
			rc.shape("GEG", "DII", "IL ");
			rc.setIngredient('G', Material.THIN_GLASS);
			rc.setIngredient('E', Material.EYE_OF_ENDER);
			rc.setIngredient('D', Material.DISPENSER);
			rc.setIngredient('I', Material.IRON_INGOT);
			rc.setIngredient('L', Material.LEVER);
			s.addRecipe(rc);
		}
		
		//Rocket Launcher
		if (RocketLauncher.isEnabled()) {
			ShapedRecipe rc = new ShapedRecipe(RocketLauncher.item(100));
			// The middle row needs only a dispenser in its left slot, with the other two slots
			// empty.
			rc.shape("IIE", "D  ", "IIL");
			rc.setIngredient('E', Material.EYE_OF_ENDER);
			rc.setIngredient('D', Material.DISPENSER);
			rc.setIngredient('I', Material.IRON_INGOT);
			rc.setIngredient('L', Material.LEVER);
			s.addRecipe(rc);
		}
		
		//Flamethrower
		if (Flamethrower.isEnabled()) {
			ShapedRecipe rc = new ShapedRecipe(Flamethrower.item());
			rc.shape("GGG", "DBB", "GL ");
			rc.setIngredient('G', Material.GOLD_INGOT);
			rc.setIngredient('D', Material.DISPENSER);
			rc.setIngredient('B', Material.BLAZE_ROD);
			rc.setIngredient('L', Material.LEVER);
			s.addRecipe(rc);
		}
		
		//Grenades
		if (Grenade.isEnabled()) {
			// Index 0 is frag, 1 incendiary and 2 flash, and the ingredient lines below rely on
			// that order.
			ShapelessRecipe[] rc = new ShapelessRecipe[]{
				new ShapelessRecipe(Grenade.item(GrenadeType.FRAG)),
				new ShapelessRecipe(Grenade.item(GrenadeType.INCENDIARY)),
				new ShapelessRecipe(Grenade.item(GrenadeType.FLASH)),
			};
			// The count form adds two SULPHUR, so once the potato is added the frag recipe takes
			// three items, the same as the other two grenades.
			rc[0].addIngredient(2, Material.SULPHUR);
			rc[1].addIngredient(Material.BLAZE_POWDER);
			rc[1].addIngredient(Material.SULPHUR);
			rc[2].addIngredient(Material.NETHER_STALK);
			rc[2].addIngredient(Material.SULPHUR);
			// Every grenade recipe gets one POTATO_ITEM, added after its type-specific
			// ingredients.
			for (ShapelessRecipe c : rc) {
				c.addIngredient(Material.POTATO_ITEM);
				s.addRecipe(c);
			}
		}
		
	}
}
