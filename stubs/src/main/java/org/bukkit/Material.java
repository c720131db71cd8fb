/*
 * Stand-in of Bukkit's Material (stubs/, not the real API): the 1.7 names and ids that the plug-in and its
 * config.yml use, with the stack size of each.
 */
package org.bukkit;

public enum Material {
	AIR(0), GRASS(2), DISPENSER(23), GOLD_BLOCK(41), TNT(46), LEVER(69), THIN_GLASS(102),
	ARROW(262), COAL(263), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267, 1), WOOD_SWORD(268, 1),
	STONE_SWORD(272, 1), DIAMOND_SWORD(276, 1), GOLD_SWORD(283, 1), GOLD_AXE(286, 1), SULPHUR(289),
	IRON_HOE(292, 1), DIAMOND_HOE(293, 1), GOLD_HOE(294, 1), LEATHER_CHESTPLATE(299, 1), CHAINMAIL_CHESTPLATE(303, 1),
	REDSTONE(331), LEATHER(334), BOOK(340), GLOWSTONE_DUST(348), SUGAR(353), BLAZE_ROD(369), NETHER_STALK(372),
	BLAZE_POWDER(377), EYE_OF_ENDER(381), FIREBALL(385), POTATO_ITEM(392), FIREWORK_CHARGE(402), ENCHANTED_BOOK(403, 1);

	private final int id;
	private final int maxStackSize;

	Material(int id) {
		this(id, 64);
	}

	Material(int id, int maxStackSize) {
		this.id = id;
		this.maxStackSize = maxStackSize;
	}

	public int getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
