// Stand-in for the Minecraft server (Bukkit 1.7 API): whoever sends a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);

	String getName();
}
