package me.zenveren.iiiiIiI;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

import com.flowpowered.nbt.ByteArrayTag;
import com.flowpowered.nbt.CompoundMap;
import com.flowpowered.nbt.CompoundTag;
import com.flowpowered.nbt.ShortTag;
import com.flowpowered.nbt.stream.NBTInputStream;

public class Schematic {
	
	private final short width, height, length;
	private final byte[] blocks, data;
	
	private Schematic(short width, short height, short length, byte[] blocks, byte[] data) {
		this.width = width;
		this.height = height;
		this.length = length;
		this.blocks = blocks;
		this.data = data;
	}
	
	/**
	 * Reads an MCEdit schematic: gzipped NBT holding Width, Height, Length, Blocks and Data.
	 */
	public static Schematic load(File file) throws IOException {
		NBTInputStream in = new NBTInputStream(new FileInputStream(file));
		try {
			CompoundMap map = ((CompoundTag) in.readTag()).getValue();
			return new Schematic(((ShortTag) map.get("Width")).getValue(), ((ShortTag) map.get("Height")).getValue(), ((ShortTag) map.get("Length")).getValue(), ((ByteArrayTag) map.get("Blocks")).getValue(), ((ByteArrayTag) map.get("Data")).getValue());
		} finally {
			in.close();
		}
	}
	
	public static void paste(World world, Location location, Schematic schematic) {
		paste(world, location, schematic, false, false, false);
	}
	
	/**
	 * Sets every block of the schematic with its lowest corner at the location. The final arena's
	 * blocks are recorded in extraBlocks and the coliseum's in coliseumBlocks; of a feast, each chest
	 * is recorded in feastChests.
	 */
	public static void paste(World world, Location location, Schematic schematic, boolean finalArena, boolean coliseum, boolean feast) {
		for(int y = 0; y < schematic.height; y++) {
			for(int z = 0; z < schematic.length; z++) {
				for(int x = 0; x < schematic.width; x++) {
					int index = (y * schematic.length + z) * schematic.width + x;
					Block block = world.getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
					block.setTypeIdAndData(schematic.blocks[index] & 0xFF, schematic.data[index], false);
					if(finalArena) {
						GameManager.extraBlocks.add(block);
					}
					if(coliseum) {
						GameManager.coliseumBlocks.add(block);
					}
					if(feast && block.getType() == Material.CHEST) {
						GameManager.feastChests.add(block);
					}
				}
			}
		}
	}
}
