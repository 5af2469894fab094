// Stand-in for the Minecraft server (Bukkit 1.7 API): a block position in a world; equal to any other
// Block at the same place.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getY() {
		return y;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public int getTypeId() {
		return world.getTypeId(x, y, z);
	}

	public Material getType() {
		return Material.getMaterial(getTypeId());
	}

	public byte getData() {
		return world.getData(x, y, z);
	}

	public void setType(Material type) {
		world.set(x, y, z, type.getId(), 0);
	}

	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		world.set(x, y, z, type, data);
		return true;
	}

	public void setData(byte data) {
		world.set(x, y, z, getTypeId(), data);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x, y + face.getModY(), z);
	}

	public BlockState getState() {
		return getType() == Material.CHEST ? new Chest(this) : new BlockState(this);
	}

	public boolean breakNaturally() {
		boolean wasSolid = getTypeId() != 0;
		setType(Material.AIR);
		return wasSolid;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Block)) {
			return false;
		}
		Block b = (Block) o;
		return b.world == world && b.x == x && b.y == y && b.z == z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	@Override
	public String toString() {
		return getType() + ":" + getData() + " at " + x + " " + y + " " + z;
	}
}
