// Stand-in for the Minecraft server (Bukkit 1.7 API): a 16x256x16 column of blocks, made on load.
package org.bukkit;

public class Chunk {
	final short[] blocks = new short[16 * 16 * 256];
	private boolean loaded;

	public boolean isLoaded() {
		return loaded;
	}

	/** Loading lays the flat ground: bedrock at y 0, dirt at 1 and 2, grass at 3. */
	public boolean load() {
		if (!loaded) {
			for (int i = 0; i < 256; i++) {
				blocks[i] = (short) (Material.BEDROCK.getId() << 4);
				blocks[256 + i] = blocks[512 + i] = (short) (Material.DIRT.getId() << 4);
				blocks[768 + i] = (short) (Material.GRASS.getId() << 4);
			}
			loaded = true;
		}
		return true;
	}
}
