// Stand-in for the Minecraft server (Bukkit 1.7 API): event when a player logs in.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
	private final String hostname;
	private final InetAddress address;
	private Result result = Result.ALLOWED;
	private String message = "";

	public PlayerLoginEvent(Player player, String hostname, InetAddress address) {
		super(player);
		this.hostname = hostname;
		this.address = address;
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return message;
	}

	public String getHostname() {
		return hostname;
	}

	public InetAddress getAddress() {
		return address;
	}

	public void allow() {
		this.result = Result.ALLOWED;
		this.message = "";
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}

	public enum Result {
		ALLOWED,
		KICK_FULL,
		KICK_BANNED,
		KICK_WHITELIST,
		KICK_OTHER
	}
}
