package org.bukkit.command;

/** Stand-in of Bukkit's CommandSender (stubs/, not the real API): whoever types a command. */
public interface CommandSender {
	void sendMessage(String message);
}
