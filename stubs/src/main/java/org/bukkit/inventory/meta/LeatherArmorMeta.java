/* Stand-in of Bukkit's LeatherArmorMeta (stubs/, not the real API): leather armour's meta, with its dye colour. */
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	private Color color = Color.fromRGB(160, 101, 64);

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
}
