// Stand-in for the Minecraft server (Bukkit 1.7 API): objectives and teams shown to a player.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<Objective>();
	private final Map<String, Team> teams = new LinkedHashMap<String, Team>();

	/**
	 * Name and criteria are dropped here, so a repeated name gives a second objective, unlike
	 * Bukkit, which throws IllegalArgumentException for a name already registered.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team team = new Team();
		teams.put(name, team);
		return team;
	}

	public Set<Team> getTeams() {
		return new HashSet<Team>(teams.values());
	}

	/** Stand-in: the sidebar's title, then its lines from the highest score down, each framed by its team. */
	public List<String> getSidebar() {
		List<String> lines = new ArrayList<String>();
		for (Objective objective : objectives) {
			if (objective.getDisplaySlot() != DisplaySlot.SIDEBAR) {
				continue;
			}
			lines.add(objective.getDisplayName());
			List<Score> scores = new ArrayList<Score>(objective.getScores());
			Collections.sort(scores, new Comparator<Score>() {
				public int compare(Score a, Score b) {
					return b.getScore() - a.getScore();
				}
			});
			for (Score score : scores) {
				String line = score.getEntry();
				for (Team team : teams.values()) {
					if (team.hasPlayer(Bukkit.getOfflinePlayer(score.getEntry()))) {
						line = team.getPrefix() + line + team.getSuffix();
					}
				}
				lines.add(line);
			}
		}
		return lines;
	}
}
