// Stand-in for the Minecraft server (Bukkit 1.7 API): a team whose prefix and suffix frame its
// entries' names.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
	private final Set<String> entries = new HashSet<String>();
	private String prefix = "", suffix = "";

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		// No 16-character limit here; Bukkit throws.
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void addPlayer(OfflinePlayer player) {
		entries.add(player.getName());
	}

	public boolean hasPlayer(OfflinePlayer player) {
		return entries.contains(player.getName());
	}
}
