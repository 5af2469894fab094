// Stand-in for the Minecraft server (Bukkit 1.7 API): a named objective and its scores.
package org.bukkit.scoreboard;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();
	private String displayName;
	private DisplaySlot displaySlot;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		// Other objectives keep this slot here; Bukkit clears them.
		this.displaySlot = displaySlot;
	}

	public Score getScore(OfflinePlayer player) {
		Score score = scores.get(player.getName());
		if (score == null) {
			// Reading lists the entry; in Bukkit only setScore does.
			scores.put(player.getName(), score = new Score(player.getName()));
		}
		return score;
	}

	/** Stand-in: every score set on this objective. */
	public Collection<Score> getScores() {
		return scores.values();
	}
}
