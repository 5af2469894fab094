// Stand-in for the Minecraft server (Bukkit 1.7 API): the faces of a block the plugin and console use.
package org.bukkit.block;

public enum BlockFace {
	UP(1), DOWN(-1);

	private final int modY;

	BlockFace(int modY) {
		this.modY = modY;
	}

	public int getModY() {
		return modY;
	}
}
