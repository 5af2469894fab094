// Stand-in for the Minecraft server (Bukkit 1.7 API): the materials that the plugin and its bundled
// configs name, with their 1.7 numeric ids, stack sizes and tool or armour durabilities.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), BEDROCK(7), WATER(8), STATIONARY_WATER(9), SAND(12), LOG(17), GLASS(20),
	LONG_GRASS(31), YELLOW_FLOWER(37), RED_ROSE(38), BROWN_MUSHROOM(39), RED_MUSHROOM(40), TNT(46), OBSIDIAN(49),
	CHEST(54), WORKBENCH(58), REDSTONE_TORCH_ON(76), STONE_BUTTON(77), ICE(79), SNOW_BLOCK(80), CACTUS(81),
	NETHERRACK(87), CAKE_BLOCK(92, 1), SMOOTH_BRICK(98), IRON_FENCE(101), THIN_GLASS(102), NETHER_FENCE(113),
	ENCHANTMENT_TABLE(116), ENDER_PORTAL_FRAME(120), EMERALD_BLOCK(133), REDSTONE_BLOCK(152),
	STAINED_GLASS_PANE(160), IRON_SPADE(256, 1, 250), IRON_PICKAXE(257, 1, 250), IRON_AXE(258, 1, 250),
	FLINT_AND_STEEL(259, 1, 64), BOW(261, 1, 384), ARROW(262), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266),
	IRON_SWORD(267, 1, 250), WOOD_SWORD(268, 1, 59), WOOD_SPADE(269, 1, 59), WOOD_PICKAXE(270, 1, 59),
	WOOD_AXE(271, 1, 59), STONE_SWORD(272, 1, 131), STONE_SPADE(273, 1, 131), STONE_PICKAXE(274, 1, 131),
	STONE_AXE(275, 1, 131), DIAMOND_SWORD(276, 1, 1561), DIAMOND_SPADE(277, 1, 1561),
	DIAMOND_PICKAXE(278, 1, 1561), DIAMOND_AXE(279, 1, 1561), STICK(280), BOWL(281), MUSHROOM_SOUP(282, 1),
	GOLD_SWORD(283, 1, 32), GOLD_SPADE(284, 1, 32), GOLD_PICKAXE(285, 1, 32), GOLD_AXE(286, 1, 32), BREAD(297),
	LEATHER_CHESTPLATE(299, 1, 80), IRON_HELMET(306, 1, 165), IRON_CHESTPLATE(307, 1, 240),
	IRON_LEGGINGS(308, 1, 225), IRON_BOOTS(309, 1, 195), DIAMOND_HELMET(310, 1, 363),
	DIAMOND_CHESTPLATE(311, 1, 528), DIAMOND_LEGGINGS(312, 1, 495), DIAMOND_BOOTS(313, 1, 429), GOLDEN_APPLE(322),
	WATER_BUCKET(326, 1), LAVA_BUCKET(327, 1), PAPER(339), BOOK(340), COMPASS(345), FISHING_ROD(346, 1, 64),
	INK_SACK(351), CAKE(354, 1), MAP(358), PUMPKIN_SEEDS(361), MELON_SEEDS(362), COOKED_BEEF(364),
	ENDER_PEARL(368, 16), BLAZE_ROD(369), NETHER_STALK(372), POTION(373, 1), EXP_BOTTLE(384),
	FLOWER_POT_ITEM(390), SKULL_ITEM(397), NETHER_STAR(399), FIREWORK(401);

	private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();
	static {
		for (Material material : values()) {
			BY_ID.put(material.id, material);
		}
	}

	private final int id;
	private final int maxStack;
	private final short durability;

	Material(int id) {
		this(id, 64, 0);
	}

	Material(int id, int maxStack) {
		this(id, maxStack, 0);
	}

	Material(int id, int maxStack, int durability) {
		this.id = id;
		this.maxStack = maxStack;
		this.durability = (short) durability;
	}

	public int getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public short getMaxDurability() {
		return durability;
	}

	/**
	 * Only the listed materials exist in this stub, so an id such as 4, which is cobblestone in
	 * Bukkit, gives null here.
	 */
	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}
}
