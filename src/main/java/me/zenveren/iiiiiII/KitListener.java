/*
 * Applies per-kit abilities by reacting to Bukkit damage, death, interact, move, sneak, fishing,
 * food and block-break events, gating each effect on API.comKit with a kit string and, for active
 * skills, on API.comCooldown before acting and API.setarCooldown to start a cooldown. Most
 * handlers stand alone, but three maps kept on the listener carry state between events:
 * ninjaTargets links ninjaMark to ninjaTeleport, checkpoints links the placing and teleporting
 * branches of interactSkills, and ironmanKills counts kills across deaths. Timed effects run as
 * scheduler tasks on plugin. Several handlers take the same event type, so Bukkit calls each of
 * them for one event in an order this class does not set.
 */
package me.zenveren.iiiiiII;

import static me.zenveren.Main.plugin;
import static me.zenveren.Main.gameState;
import static me.zenveren.Main.messagesConfig;
import static me.zenveren.iiiiIiI.GameManager.GameState.JOGO;

import java.util.HashMap;
import java.util.Random;

import me.zenveren.API;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * State in the three maps belongs to this instance and is not saved or cleared anywhere in this
 * class, so it lasts as long as the instance does.
 */
public class KitListener implements Listener {
	
	@EventHandler
	private void kangarooFall(EntityDamageEvent e){
		if(e.getEntity() instanceof Player
				&& API.comKit((Player) e.getEntity(), "kangaroo")){
			if(e.getCause() == DamageCause.FALL){
				// Replaces fall damage with a flat 2.5 rather than reducing it: a 10-damage fall
				// and a 1-damage fall both become 2.5.
				e.setDamage(2.5);
			}
		}
	}
	
	@EventHandler
	private void flashTeleport(PlayerInteractEvent e){
		// No action is checked, so left and right clicks on air or blocks all trigger the skill.
		if(e.getPlayer().getItemInHand().getType() == Material.REDSTONE_TORCH_ON
				&& API.comKit(e.getPlayer(), "flash")){
			Player p = e.getPlayer();
			// Cooldown is 20 seconds; the teleport target is the top of the block in sight up to
			// 60 blocks away.
			if(!API.comCooldown(p, "flash")){
				// A block location is its lower corner, so the player lands on the block's corner
				// one block up, not on its centre; the +1 keeps them out of the block itself.
				p.teleport(p.getTargetBlock(null, 60).getLocation().add(0, 1, 0));
				p.playSound(p.getLocation(), Sound.AMBIENCE_THUNDER, 1.0F, 1.0F);
				API.setarCooldown(p, "flash", 20);
			}else{
				// The configured message uses & for colour codes, which are turned into the §
				// formatting sign before sending; the same pattern is used for every message
				// below.
				p.sendMessage(messagesConfig.getString("comCooldown").replace("&", "§"));
			}
		}
	}
	
	@EventHandler
	private void cookieMonsterBreak(BlockBreakEvent e){
		if(API.comKit(e.getPlayer(), "cookiemonster")
				&& (e.getBlock().getType().getMaxDurability() == 1 || e.getBlock().getType() == Material.LONG_GRASS)){
			if(new Random().nextInt(100) < 30){
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
			}
		}
	}
	
	@EventHandler
	private void creeperDeath(PlayerDeathEvent e){
		if(API.comKit(e.getEntity(), "creeper")){
			// The explosion happens at the spot where the player died, with power 4.
			e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(), 4F);
		}
	}
	
	@EventHandler
	private void hulkMount(PlayerInteractEntityEvent e){
		// The clicked entity must be a player and the hulk's hand must be empty.
		if(e.getRightClicked() instanceof Player
				&& API.comKit(e.getPlayer(), "hulk")
				&& !API.comCooldown(e.getPlayer(), "hulk")
				&& e.getPlayer().getItemInHand().getType() == Material.AIR){
			if(!API.comCooldown(e.getPlayer(), "hulk")){
				// Makes the clicked player ride on top of the hulk; the cooldown of 8 starts only
				// after mounting.
				e.getPlayer().setPassenger(e.getRightClicked());
				API.setarCooldown(e.getPlayer(), "hulk", 8);
			}else{
				e.getPlayer().sendMessage(messagesConfig.getString("comCooldown").replace("&", "§"));
			}
		}
	}
	
	@EventHandler
	private void durabilityTool(PlayerInteractEvent e){
		if(API.comKit(e.getPlayer(), "durability")){
			if(e.getPlayer().getItemInHand().getType() == null) return;
			// The check is a substring of the material name, so "axe" also matches pickaxes, for
			// example WOOD_PICKAXE.
			if(e.getPlayer().getItemInHand().getType().name().toLowerCase().contains("sword")
					|| e.getPlayer().getItemInHand().getType().name().toLowerCase().contains("axe")){
				// Durability 0 is an undamaged item, so any interaction with a matching item fully
				// repairs it.
				e.getPlayer().getItemInHand().setDurability((short) 0);
			}
		}
	}
	
	@EventHandler
	private void durabilityArmor(EntityDamageEvent e){
		if(e.getEntity() instanceof Player
				&& API.comKit((Player) e.getEntity(), "durability")){
			Player p = (Player) e.getEntity();
			ItemStack[] armour = p.getInventory().getArmorContents();
			if(armour.length >= 1){
				for(int i = 0; i < armour.length; i++){
					// Each damage event rewrites every armour slot to minus its material's maximum
					// durability; for an iron chestplate with maximum 240 that is -240.
					armour[i].setDurability((short) -armour[i].getType().getMaxDurability());
				}
			}
		}
	}
	
	@EventHandler
	private void vampireKill(PlayerDeathEvent e){
		if(e.getEntity().getKiller() != null
				&& API.comKit(e.getEntity().getKiller(), "vampire")){
			// Restores the killer to 20 health and a food level of 20 on each kill.
			e.getEntity().getKiller().setHealth(20);
			e.getEntity().getKiller().setFoodLevel(20);
		}
	}
	
	@EventHandler
	private void monsterTarget(EntityTargetEvent e){
		if(e.getTarget() instanceof Player
				&& API.comKit((Player) e.getTarget(), "monster")){
			// Cancelling the target event stops a mob from choosing this player as its target.
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	private void hungerlyFood(FoodLevelChangeEvent e){
		if(e.getEntity() instanceof Player
				&& API.comKit((Player) e.getEntity(), "hungerly")){
			// Every food level change is cancelled, so the level neither drops nor rises while the
			// kit applies.
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	private void crafterWorkbench(PlayerInteractEvent e){
		if(e.getPlayer().getItemInHand().getType() == Material.NETHER_STAR
				&& API.comKit(e.getPlayer(), "crafter")){
			// Passing true forces the crafting grid open without a real workbench at that
			// location.
			e.getPlayer().openWorkbench(e.getPlayer().getLocation(), true);
		}
	}
	
	@EventHandler
	private void criticalHit(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof Player
				&& e.getEntity() instanceof Player
				&& API.comKit((Player) e.getDamager(), "critical")){
			// A 30 percent roll adds a flat 1.5, so a 6-damage hit becomes 7.5, and plays
			// redstone-block step particles at the victim.
			if(new Random().nextInt(100) < 30){
				e.setDamage(e.getDamage() + 1.5);
				e.getEntity().getWorld().playEffect(e.getEntity().getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK, 10);
			}
		}
	}
	
	@EventHandler
	private void firemanImmunity(EntityDamageEvent e){
		if(e.getEntity() instanceof Player
				&& API.comKit((Player) e.getEntity(), "fireman")){
			if(e.getCause() == DamageCause.FIRE
					|| e.getCause() == DamageCause.FIRE_TICK
					|| e.getCause() == DamageCause.LAVA){
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	private void poseidonWater(PlayerMoveEvent e){
		if(API.comKit(e.getPlayer(), "poseidon")){
			// Only the block at the player's feet is tested, covering both flowing and still
			// water.
			if(e.getPlayer().getLocation().getBlock().getType() == Material.WATER
					|| e.getPlayer().getLocation().getBlock().getType() == Material.STATIONARY_WATER){
				// Re-applied on each move while in water, these 100-tick effects stay on while the
				// player moves through water and run out about five seconds after they stop.
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 0));
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 100, 0));
			}
		}
	}
	
	@EventHandler
	private void stomperFall(EntityDamageEvent e){
		// Only applies during the match (JOGO); the other combat skills use the same gate.
		if(e.getEntity() instanceof Player
				&& gameState == JOGO
				&& e.getCause() == DamageCause.FALL
				&& API.comKit((Player) e.getEntity(), "stomper")){
			// Scans players within 4 blocks horizontally and 1.5 vertically of the stomper; the
			// stomper itself is not in the list.
			for(Entity entity : e.getEntity().getNearbyEntities(4, 1.5, 4)){
				if(entity instanceof Player){
					Player damaged = (Player) entity;
					// At or under 4 fall damage the first nearby player found cancels the whole
					// event and ends the handler, so the stomper takes nothing and no one is hit.
					if(e.getDamage() <= 4){
						e.setCancelled(true);
						return;
					}
					// A sneaking player takes a fixed 6; others take the stomper's full fall
					// damage, attributed to the stomper.
					if(damaged.isSneaking()){
						damaged.damage(6, e.getEntity());
					}else{
						damaged.damage(e.getDamage(), e.getEntity());
					}
				}
			}
			// Caps the stomper's own damage at 4: a fall of 10 deals 10 to each standing nearby
			// player, 6 to each sneaking one, and 4 to the stomper.
			e.setDamage(Math.min(e.getDamage(), 4));
		}
	}
	
	@EventHandler
	private void frostyMove(PlayerMoveEvent e){
		if(API.comKit(e.getPlayer(), "frosty")){
			// Tests the block under the destination of the move, not the current position; the
			// 80-tick effects keep renewing while the player walks on that surface.
			if(e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SNOW_BLOCK
					|| e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.ICE){
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 0));
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 0));
			}
		}
		// The three surface kits are checked independently, so a player passing several checks is
		// tested against each surface.
		if(API.comKit(e.getPlayer(), "camel")){
			if(e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SAND){
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 0));
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 0));
			}
		}
		if(API.comKit(e.getPlayer(), "stoneman")){
			if(e.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.STONE){
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 0));
				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 80, 0));
			}
		}
	}
	
	@EventHandler
	private void statusEffects(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof Player
				&& e.getEntity() instanceof Player
				&& gameState == JOGO
				&& API.comKit((Player) e.getDamager(), "snail")){
			// Each of the four kits rolls its own 30 percent chance; snail, viper and wither
			// affect the victim, while regeneration goes to the attacker, all for 80 ticks at
			// amplifier 1.
			if(new Random().nextInt(100) < 30)
				((Player) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 80, 1));
		}
		if(e.getDamager() instanceof Player
				&& e.getEntity() instanceof Player
				&& gameState == JOGO
				&& API.comKit((Player) e.getDamager(), "viper")){
			if(new Random().nextInt(100) < 30)
				((Player) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 80, 1));
		}
		if(e.getDamager() instanceof Player
				&& e.getEntity() instanceof Player
				&& gameState == JOGO
				&& API.comKit((Player) e.getDamager(), "wither")){
			if(new Random().nextInt(100) < 30)
				((Player) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 80, 1));
		}
		if(e.getDamager() instanceof Player
				&& e.getEntity() instanceof Player
				&& gameState == JOGO
				&& API.comKit((Player) e.getDamager(), "regeneration")){
			if(new Random().nextInt(100) < 30)
				((Player) e.getDamager()).addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 1));
		}
	}
	
	@EventHandler
	private void fishermanCatch(PlayerFishEvent e){
		// Only catches of a player go on; the kit is tested after this.
		if(!(e.getCaught() instanceof Player)) return;
		Player p = e.getPlayer();
		Player caught = (Player) e.getCaught();
		if(API.comKit(p, "fisherman")){
			// Pulls the hooked player to the fisherman's current location.
			caught.teleport(p);
		}
	}
	
	/**
	 * Keyed by the killer's name; counts only grow, so each ironman kill pays more than the last.
	 */
	private HashMap<String, Integer> ironmanKills = new HashMap<String, Integer>();
	@EventHandler
	private void ironmanReward(PlayerDeathEvent e){
		if(e.getEntity().getKiller() != null){
			if(API.comKit(e.getEntity().getKiller(), "ironman")){
				if(ironmanKills.get(e.getEntity().getKiller().getName()) != null){
					// The count is increased before the reward is given: the first kill yields 1
					// ingot, the second 2, the third 3.
					ironmanKills.put(e.getEntity().getKiller().getName(), ironmanKills.get(e.getEntity().getKiller().getName()) + 1);
				}else{
					ironmanKills.put(e.getEntity().getKiller().getName(), 1);
				}
				e.getEntity().getKiller().getInventory().addItem(new ItemStack(Material.IRON_INGOT, ironmanKills.get(e.getEntity().getKiller().getName())));
			}
		}
	}
	
	@EventHandler
	private void boxerDamage(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof Player
				&& e.getEntity() instanceof Player){
			// The victim's kit is tested first: a boxer victim takes 0.5 less from any player, and
			// the +2.5 bare-hand bonus applies only when the victim is not a boxer, so boxer
			// against boxer only gets the reduction.
			if(API.comKit((Player) e.getEntity(), "boxer")){
				e.setDamage(e.getDamage() - 0.5);
			}else{
				if(API.comKit((Player) e.getDamager(), "boxer")){
					if(((Player)e.getDamager()).getItemInHand().getType() == Material.AIR){
						e.setDamage(e.getDamage() + 2.5);
					}
				}
			}
		}
	}
	
	@EventHandler
	private void lumberjackBreak(BlockBreakEvent e){
		if(API.comKit(e.getPlayer(), "lumberjack")){
			// Only logs broken with a wooden axe trigger the chain; the broken block itself is
			// left to the normal break.
			if(e.getBlock().getType() != Material.LOG) return;
			if(e.getPlayer().getItemInHand().getType() != Material.WOOD_AXE) return;
			
			double y = e.getBlock().getLocation().getY() + 1;
			Location loc = new Location(e.getPlayer().getWorld(), e.getBlock().getLocation().getX(), y, e.getBlock().getLocation().getZ());
			
			// Climbs straight up the same X and Z from the block above, breaking each log with
			// drops until the first non-log block; logs off that column stay.
			while(loc.getBlock().getType() == Material.LOG){
				loc.getBlock().breakNaturally();
				y = y + 1;
				loc.setY(y);
			}
		}
	}
	
	/**
	 * Maps each ninja to the name of the last player they hit; each new hit overwrites the entry.
	 */
	private HashMap<Player, String> ninjaTargets = new HashMap<Player, String>();
	@EventHandler
	private void ninjaMark(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof Player
				&& e.getEntity() instanceof Player){
			if(API.comKit((Player) e.getDamager(), "ninja")){
				ninjaTargets.put((Player) e.getDamager(), ((Player) e.getEntity()).getName());
			}
		}
	}
	
	@EventHandler
	private void ninjaTeleport(PlayerToggleSneakEvent e){
		// Sneak toggle fires both when starting and when stopping sneaking, and neither case is
		// told apart here, so either one can use the skill.
		if(ninjaTargets.containsKey(e.getPlayer())){
			if(gameState != JOGO) return;
			if(ninjaTargets.get(e.getPlayer()) == null) return;
			if(API.comKit(e.getPlayer(), "ninja")){
				// The target is looked up by exact name, so a target who has left yields null and
				// the offline message.
				Player target = Bukkit.getPlayerExact(ninjaTargets.get(e.getPlayer()));
				if(target != null){
					if(!API.comCooldown(e.getPlayer(), "ninja")){
						// The cooldown starts before the distance test, so a failed attempt over
						// 50 blocks away, or in another world, still uses it.
						API.setarCooldown(e.getPlayer(), "ninja", 12);
						// The world check comes first because Location.distance throws when the
						// two locations are in different worlds.
						if(e.getPlayer().getWorld() == target.getWorld() && e.getPlayer().getLocation().distance(target.getLocation()) < 50){
							e.getPlayer().teleport(target);
						}else{
							e.getPlayer().sendMessage(messagesConfig.getString("muitoLonge").replace("&", "§"));
						}
					}else{
						e.getPlayer().sendMessage(messagesConfig.getString("comCooldown").replace("&", "§"));
					}
				}else{
					e.getPlayer().sendMessage(messagesConfig.getString("playerOffline").replace("&", "§"));
				}
			}
		}
	}
	
	// Close on X and Z, but more than three blocks apart in height
	private boolean isNearby(Location loc1, Location loc2) {
		// With a portal at y 10, a player straight above at y 40 counts as nearby, while one at y
		// 12, or 3 blocks off on X, does not.
		if(Math.abs(loc1.getX() - loc2.getX()) < 2.5 && Math.abs(loc1.getZ() - loc2.getZ()) < 2.5 && Math.abs(loc1.getY() - loc2.getY()) > 3) {
			return true;
		} else {
			return false;
		}
	}
	
	@EventHandler
	private void skillRedstoneBlock(PlayerInteractEvent e){
		/** Deshfire Skill **/
		if(e.getPlayer().getItemInHand().getType() == Material.REDSTONE_BLOCK
				&& API.comKit(e.getPlayer(), "deshfire")){
			if(!API.comCooldown(e.getPlayer(), "deshfire")){
				// The cooldown starts at once, before the leap and the delayed burst.
				API.setarCooldown(e.getPlayer(), "deshfire", 20);
				final Player caster = e.getPlayer();
				
				// Each cast keeps the id of its own trail task, so overlapping casts each stop
				// their own.
				final int deshfireTaskId =  Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
					@Override
					public void run() {
						caster.getWorld().playEffect(caster.getLocation(), Effect.STEP_SOUND, 152);
					}
				}, 0, 3);
				
				Vector leap = caster.getEyeLocation().getDirection();
				leap.multiply(1.5);
				// The look direction is scaled by 1.5 and its vertical part forced to 0.9, so the
				// caster always leaps upward even when looking down.
				leap.setY(0.9);
				caster.setVelocity(leap);
				
				new BukkitRunnable() {
					@Override
					public void run() {
						// After 40 ticks, every player within a 20-block box of the caster's
						// position at that moment is set on fire for 240 ticks.
						for(Entity entity : caster.getNearbyEntities(20, 20, 20)){
							if(entity instanceof Player){
								Player nearbyPlayer = (Player) entity;
								entity.getWorld().playEffect(entity.getLocation(), Effect.STEP_SOUND, 152);
								nearbyPlayer.setFireTicks(240);
							}
						}
						Bukkit.getScheduler().cancelTask(deshfireTaskId);
					}
				}.runTaskLater(plugin, 40L);
			}else{
				e.getPlayer().sendMessage(messagesConfig.getString("comCooldown").replace("&", "§"));
			}
		}
		/** Sonic Slowness Skill **/
		if(e.getPlayer().getItemInHand().getType() == Material.REDSTONE_BLOCK
				&& API.comKit(e.getPlayer(), "sonic")){
			if(!API.comCooldown(e.getPlayer(), "sonic")){
				API.setarCooldown(e.getPlayer(), "sonic", 20);
				Player p = e.getPlayer();
				
				// Keeps its own task id in the same way as the other skill.
				final int sonicTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
					@Override
					public void run() {
						// Same trail and leap as the skill above, with a different particle value.
						p.getWorld().playEffect(p.getLocation(), Effect.STEP_SOUND, 22);
					}
				}, 0, 3);
				
				Vector leap = p.getEyeLocation().getDirection();
				leap.multiply(1.5);
				leap.setY(0.9);
				p.setVelocity(leap);
				
				new BukkitRunnable() {
					@Override
					public void run() {
						// After 40 ticks every player within 20 blocks of the caster's current
						// position gets slowness.
						for(Entity entity : p.getNearbyEntities(20, 20, 20)){
							if(entity instanceof Player){
								Player nearbyPlayer = (Player) entity;
								entity.getWorld().playEffect(entity.getLocation(), Effect.STEP_SOUND, 22);
								// 80 ticks long at amplifier 1.
								nearbyPlayer.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 80, 1));
							}
						}
						Bukkit.getScheduler().cancelTask(sonicTaskId);
					}
				}.runTaskLater(plugin, 40L);
			}else{
				e.getPlayer().sendMessage(messagesConfig.getString("comCooldown").replace("&", "§"));
			}
		}
	}
	
	@EventHandler
	private void interactSkills(PlayerInteractEvent e){
		Player p = e.getPlayer();
		/** Gambler Skill **/
		if(API.comKit(p, "gambler")){
			if(!API.comCooldown(p, "gambler")){
				// Only a right click on a stone button rolls; other actions while off cooldown do
				// nothing, while any interaction during cooldown sends the cooldown message.
				if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
					Block clicado = e.getClickedBlock();
					if(clicado.getType() == Material.STONE_BUTTON){
						// The cooldown of 5 is set before the roll, so every button click uses it
						// whatever the result.
						API.setarCooldown(p, "gambler", 5);
						// The roll is 0 to 99 and the ranges below do not overlap: 1 gives the
						// iron set and sword (1 percent), 2 to 5 mushrooms and bowls, 6 to 10
						// gold, 11 to 15 a diamond, and 91 to 99 bread, while 0 matches no range
						// and gives nothing.
						int opcao = new Random().nextInt(100);
						if(opcao == 1){
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.IRON_HELMET));
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.IRON_CHESTPLATE));
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.IRON_LEGGINGS));
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.IRON_BOOTS));
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.DIAMOND_SWORD));
						}
						if(opcao >= 2 && opcao <= 5){
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.RED_MUSHROOM, 32));
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.BROWN_MUSHROOM, 32));
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.BOWL, 32));
						}
						if(opcao >= 6 && opcao <= 10){
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.GOLD_INGOT, 10));
						}
						if(opcao >= 11 && opcao <= 15){
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.DIAMOND, 1));
						}
						if(opcao >= 16 && opcao <= 20){
							p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1));
						}
						if(opcao >= 21 && opcao <= 30){
							p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 160, 1));
							// Lightning and explosions hit the world the player stands in.
							p.getWorld().strikeLightningEffect(p.getLocation());
						}
						if(opcao >= 31 && opcao <= 40){
							p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 160, 1));
						}
						if(opcao >= 41 && opcao <= 50){
							p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 160, 1));
						}
						if(opcao >= 51 && opcao <= 60){
							p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 160, 1));
						}
						if(opcao >= 61 && opcao <= 70){
							p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 160, 1));
						}
						if(opcao >= 71 && opcao <= 80){
							p.getWorld().createExplosion(p.getLocation(), 1.8F);
						}
						if(opcao >= 81 && opcao <= 90){
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.IRON_INGOT));
						}
						if(opcao >= 91){
							clicado.getWorld().dropItemNaturally(clicado.getLocation(), new ItemStack(Material.BREAD, 4));
						}
					}
				}
			}else{
				e.getPlayer().sendMessage(messagesConfig.getString("comCooldown").replace("&", "§"));
			}
		}
		/** Thor Skill **/
		if(API.comKit(p, "thor")){
			if(e.getPlayer().getItemInHand().getType() == Material.WOOD_AXE){
				if(!API.comCooldown(p, "thor")){
					API.setarCooldown(p, "thor", 5);
					// Aims at the block in sight up to 20 blocks away.
					Location mirar = p.getTargetBlock(null, 20).getLocation();
					
					// A netherrack target gets real lightning and a power 2 explosion; anything
					// else but air or bedrock is first turned into netherrack, so a second use on
					// the same block explodes.
					if(mirar.getBlock().getType() == Material.NETHERRACK){
						mirar.getWorld().strikeLightning(mirar);
						mirar.getWorld().createExplosion(mirar, 2F);
					}else{
						if(mirar.getBlock().getType() != Material.AIR && mirar.getBlock().getType() != Material.BEDROCK)
							mirar.getBlock().setType(Material.NETHERRACK);
						mirar.getWorld().strikeLightning(mirar);
					}
				}else{
					e.getPlayer().sendMessage(messagesConfig.getString("comCooldown").replace("&", "§"));
				}
			}
		}
		/** Checkpoint Skill **/
		Block clicado = e.getClickedBlock();
		if(API.comKit(p, "checkpoint")){
			if(p.getItemInHand().getType() == Material.NETHER_FENCE){
				if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
					e.setCancelled(true);
				}else{
					return;
				}
				if(!API.comCooldown(p, "checkpoint")){
					API.setarCooldown(p, "checkpoint", 35);
					// The fence goes one block above the clicked block.
					Location checkpoint = new Location(p.getWorld(), clicado.getLocation().getBlockX(),
							clicado.getLocation().getBlockY()+1, clicado.getLocation().getBlockZ());
					checkpoint.getBlock().setType(Material.NETHER_FENCE);
					e.getPlayer().sendMessage(messagesConfig.getString("voceMarcouLocalCheckpoint").replace("&", "§"));
					// The saved point is one block above the fence, two above the clicked block,
					// so the teleport lands on top of the marker.
					checkpoints.put(p.getName(), new Location(p.getWorld(), checkpoint.getBlockX(),
							checkpoint.getBlockY() + 1, checkpoint.getBlockZ()));
					// The marker fence is cleared after 120 ticks, about six seconds, but the
					// saved location is kept.
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						@Override
						public void run() {
							checkpoint.getBlock().setType(Material.AIR);
						}
					}, 2*60L);
				}else{
					e.setCancelled(true);
					e.getPlayer().sendMessage(messagesConfig.getString("comCooldown").replace("&", "§"));
				}
			}
			if(p.getItemInHand().getType() == Material.FLOWER_POT_ITEM){
				e.setCancelled(true);
				// Nothing happens before a checkpoint has been placed.
				if(!checkpoints.containsKey(p.getName())) return;
				if(!API.comCooldown(p, "checkpoint")){
					// Placing and teleporting share the "checkpoint" cooldown of 35, so each use
					// blocks the other.
					API.setarCooldown(p, "checkpoint", 35);
					p.teleport(checkpoints.get(p.getName()));
					e.getPlayer().sendMessage(messagesConfig.getString("teleportouLocalCheckpoint").replace("&", "§"));
				}else{
					e.getPlayer().sendMessage(messagesConfig.getString("comCooldown").replace("&", "§"));
				}
			}
		}
	}
	/**
	 * Keyed by player name; each new placement overwrites the earlier point.
	 */
	private HashMap<String, Location> checkpoints = new HashMap<String, Location>();
	
	@EventHandler
	private void shooterArrow(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof Arrow){
			Arrow arrow = (Arrow) e.getDamager();
			if(arrow.getShooter() instanceof Player
					&& e.getEntity() instanceof Player){
				Player damaged = (Player) e.getEntity();
				if(API.comKit((Player) arrow.getShooter(), "shooter")){
					// A 10 percent roll strikes five real lightning bolts on the victim,
					// independent of the effect rolls below.
					if(new Random().nextInt(100) < 10){
						damaged.getWorld().strikeLightning(damaged.getLocation());
						damaged.getWorld().strikeLightning(damaged.getLocation());
						damaged.getWorld().strikeLightning(damaged.getLocation());
						damaged.getWorld().strikeLightning(damaged.getLocation());
						damaged.getWorld().strikeLightning(damaged.getLocation());
					}
					// Each test draws a fresh number, so a branch passes only when both of its own
					// draws do: the poison branch needs values over 10 and under 30, 89/100 ×
					// 30/100, about 27 percent.
					if(new Random().nextInt(100) > 10
							&& new Random().nextInt(100) < 30){
						damaged.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 0));
					}else if(new Random().nextInt(100) > 30
							&& new Random().nextInt(100) < 60){
						damaged.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1));
					}else if(new Random().nextInt(100) > 60
							&& new Random().nextInt(100) < 90){
						damaged.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 0));
					}else if(new Random().nextInt(100) > 70){
						damaged.getWorld().createExplosion(damaged.getLocation(), 1F);
					}
				}
			}
		}
	}
	
	@EventHandler
	private void endermageFrame(PlayerInteractEvent e){
		final Player player = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK
				&& player.getItemInHand().getType() == Material.ENDER_PORTAL_FRAME
				&& API.comKit(player, "endermage")){
			// The click is cancelled and the held frame removed; the inventory is resent around
			// the change so the client shows the empty hand.
			e.setCancelled(true);
			player.updateInventory();
			player.setItemInHand(new ItemStack(Material.AIR));
			player.updateInventory();
			final Block portalBlock = e.getClickedBlock();
			final Location portalLocation = portalBlock.getLocation();
			// The block's state is captured before it is replaced so the original type and data
			// can be restored afterwards.
			final BlockState portalState = portalBlock.getState();
			portalBlock.setType(Material.ENDER_PORTAL_FRAME);
			// One timer per online player, the caster included; the caster is excluded inside the
			// check, and each timer restores the block on its own.
			for(final Player other : Bukkit.getOnlinePlayers()){
				new BukkitRunnable() {
					int countdown = 5;
					public void run() {
						// Runs at once and then every 20 ticks; countdown goes 4, 3, 2, 1, 0, so
						// the timer gives up on its fifth run, 80 ticks after the click.
						countdown--;
						// Pulls only a living player who holds no frame and stands near on X and Z
						// but more than three blocks higher or lower than the portal block.
						if(!other.getInventory().contains(Material.ENDER_PORTAL_FRAME) && isNearby(portalLocation, other.getLocation()) && other != player && !other.isDead()) {
							portalBlock.setType(portalState.getType());
							portalBlock.setData(portalState.getRawData());
							cancel();
							// Both players land one block above the portal block, and each gets
							// 100 ticks without damage.
							player.teleport(portalLocation.clone().add(0D, 1D, 0D));
							other.teleport(portalLocation.clone().add(0D, 1D, 0D));
							player.setNoDamageTicks(100);
							other.setNoDamageTicks(100);
							player.sendMessage(messagesConfig.getString("vocePuxouEndermage").replace("&", "§"));
							other.sendMessage(messagesConfig.getString("voceFoiPuxadoEndemage").replace("&", "§"));
							other.getWorld().playEffect(other.getLocation(), Effect.ENDER_SIGNAL, 9);
							player.getWorld().playEffect(portalLocation, Effect.ENDER_SIGNAL, 9);
							other.playSound(other.getLocation(), Sound.ENDERMAN_TELEPORT, 1F, 1.2F);
							player.playSound(portalLocation, Sound.ENDERMAN_TELEPORT, 1F, 1.2F);
							// The frame is given back only when the caster still has the endermage
							// kit, and the same return happens on timeout below.
							if(!player.getInventory().contains(new ItemStack(Material.ENDER_PORTAL_FRAME))
									&& API.comKit(player, "endermage")){
								player.getInventory().addItem(new ItemStack(Material.ENDER_PORTAL_FRAME));
								player.updateInventory();
							}
						}else if(countdown == 0) {
							cancel();
							portalBlock.setType(portalState.getType());
							portalBlock.setData(portalState.getRawData());
							if(!player.getInventory().contains(new ItemStack(Material.ENDER_PORTAL_FRAME))
									&& API.comKit(player, "endermage")){
								player.getInventory().addItem(new ItemStack(Material.ENDER_PORTAL_FRAME));
								player.updateInventory();
							}
						}
					}
				}.runTaskTimer(plugin, 0L, 20L);
			}
		}
	}
	
}
