/* Stand-in of Bukkit's Color (stubs/, not the real API): an RGB colour. */
package org.bukkit;

public final class Color {
	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red << 16 | green << 8 | blue);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Color && ((Color) other).rgb == rgb;
	}

	@Override
	public int hashCode() {
		return rgb;
	}
}
