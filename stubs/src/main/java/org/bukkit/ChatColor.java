/* Stand-in of Bukkit's ChatColor (stubs/, not the real API): the colour codes that the plug-in uses. */
package org.bukkit;

public enum ChatColor {
	DARK_PURPLE('5'), GRAY('7'), BLUE('9'), RED('c'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
