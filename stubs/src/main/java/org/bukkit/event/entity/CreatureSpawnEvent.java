// Stand-in for the Minecraft server (Bukkit 1.7 API): event when a creature spawns.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event implements Cancellable {
	private final LivingEntity entity;

	public CreatureSpawnEvent(LivingEntity spawnee) {
		this.entity = spawnee;
	}

	public LivingEntity getEntity() {
		return entity;
	}
}
