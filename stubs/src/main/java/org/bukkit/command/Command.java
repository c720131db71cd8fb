/* Stand-in of Bukkit's Command (stubs/, not the real API): a command's usage. */
package org.bukkit.command;

public class Command {
	private final String usage;

	public Command(String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
