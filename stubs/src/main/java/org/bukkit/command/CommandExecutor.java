// Stand-in for the Minecraft server (Bukkit 1.7 API): what runs a command.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
