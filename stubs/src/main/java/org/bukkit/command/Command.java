// Stand-in for the Minecraft server (Bukkit 1.7 API): a command by name.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
