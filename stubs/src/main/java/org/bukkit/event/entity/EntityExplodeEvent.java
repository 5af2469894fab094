// Stand-in for the Minecraft server (Bukkit 1.7 API): event when an entity explodes.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event implements Cancellable {
	private final Entity entity;
	private final Location location;
	private final List<Block> blocks;
	private final float yield;

	public EntityExplodeEvent(Entity what, Location location, List<Block> blocks, float yield) {
		this.entity = what;
		this.location = location;
		this.blocks = blocks;
		this.yield = yield;
	}

	public Entity getEntity() {
		return entity;
	}

	public Location getLocation() {
		return location;
	}

	public List<Block> blockList() {
		return blocks;
	}
}
