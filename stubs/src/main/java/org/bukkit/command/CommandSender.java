/* Stand-in of Bukkit's CommandSender (stubs/, not the real API): whoever types a command. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
