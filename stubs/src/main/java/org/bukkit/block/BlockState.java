// Stand-in for the Minecraft server (Bukkit 1.7 API): a snapshot of a block's type and data.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	private final Block block;
	private final Material type;
	private final byte data;

	BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
		this.data = block.getData();
	}

	public Block getBlock() {
		return block;
	}

	public Material getType() {
		return type;
	}

	public byte getRawData() {
		return data;
	}

	public boolean update() {
		return update(false);
	}

	/** Writes the snapshot's type and data back to the block. */
	public boolean update(boolean force) {
		block.setType(type);
		block.setData(data);
		return true;
	}
}
