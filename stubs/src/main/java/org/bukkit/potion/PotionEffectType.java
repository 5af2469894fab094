// Stand-in for the Minecraft server (Bukkit 1.7 API): the potion effect types the plugin gives.
package org.bukkit.potion;

/**
 * Bukkit's PotionEffectType is a class of constants, not an enum.
 */
public enum PotionEffectType {
	SPEED, SLOW, SLOW_DIGGING, INCREASE_DAMAGE, REGENERATION, WATER_BREATHING, WEAKNESS, POISON, WITHER
}
