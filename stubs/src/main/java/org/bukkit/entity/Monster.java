// Stand-in for the Minecraft server (Bukkit 1.7 API): a hostile mob, known by its type name.
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends LivingEntity {
	private final String type;

	public Monster(String type, Location location) {
		super(location);
		this.type = type;
	}

	@Override
	public String toString() {
		return type;
	}
}
