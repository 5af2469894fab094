// Stand-in for the Minecraft server (Bukkit 1.7 API): an entity with health, effects and a line of
// sight. Damage goes through EntityDamageEvent; health at 0 is a death.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
	private double health = 20;
	private EntityDamageEvent lastDamageCause;
	private Player killer;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

	public LivingEntity(Location location) {
		super(location);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		return 20;
	}

	public void damage(double amount) {
		hurt(new EntityDamageEvent(this, DamageCause.CUSTOM, amount));
	}

	public void damage(double amount, Entity source) {
		hurt(new EntityDamageByEntityEvent(source, this, DamageCause.ENTITY_ATTACK, amount));
	}

	/**
	 * Stand-in: the one way damage is taken. With PvP off in the world, a player's hit or arrow on a
	 * player does nothing. Otherwise the event is called; if it is not cancelled it becomes the last
	 * damage cause, a player behind it becomes the killer, a sword or tool that gave the hit wears by
	 * one, and health at 0 is a death.
	 */
	public void hurt(EntityDamageEvent event) {
		Entity damager = event instanceof EntityDamageByEntityEvent ? ((EntityDamageByEntityEvent) event).getDamager() : null;
		Entity attacker = damager instanceof Arrow ? ((Arrow) damager).getShooter() : damager;
		if (this instanceof Player && attacker instanceof Player && !getWorld().getPVP()) {
			return;
		}
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled() || isDead()) {
			return;
		}
		lastDamageCause = event;
		if (attacker instanceof Player) {
			killer = (Player) attacker;
		}
		ItemStack weapon = damager instanceof Player ? ((Player) damager).getItemInHand() : null;
		if (weapon != null && weapon.getType().name().matches(".*_(SWORD|AXE|PICKAXE|SPADE|HOE)")) {
			weapon.setDurability((short) (weapon.getDurability() + 1));
		}
		health = Math.max(0, health - event.getDamage());
		if (health <= 0) {
			die();
		}
	}

	/** Stand-in: what happens at 0 health; a plain mob has nothing more to do. */
	protected void die() {
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public Player getKiller() {
		return killer;
	}

	/** Stand-in: a respawn forgets who did the last hit. */
	protected void resetKiller() {
		killer = null;
		lastDamageCause = null;
	}

	/** Damage immunity is not simulated. */
	public void setNoDamageTicks(int ticks) {
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	/** The first non-air block along the line of sight, or the air block at the distance reached. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		Vector step = eye.getDirection().multiply(0.25);
		Block block = eye.getBlock();
		for (double d = 0; d <= maxDistance; d += 0.25) {
			block = eye.getBlock();
			if (block.getTypeId() != 0) {
				return block;
			}
			eye.add(step.getX(), step.getY(), step.getZ());
		}
		return block;
	}
}
