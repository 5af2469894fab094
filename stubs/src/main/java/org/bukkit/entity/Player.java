// Stand-in for the Minecraft server (Bukkit 1.7 API): an online player. What the player is sent is
// printed "[to NAME] text"; a kick prints "[kick NAME] reason", fires the quit event and takes the
// player off.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender, InventoryHolder, OfflinePlayer {
	private final Set<String> permissions;
	private final Set<String> hidden = new LinkedHashSet<String>();
	private String displayName, listName;
	private Scoreboard scoreboard;
	private boolean allowFlight, sneaking, dead;
	private int foodLevel = 20, exp;
	private float saturation = 5;
	private Location compassTarget;
	private int teleports;

	public Player(String name, Collection<String> permissions, Location location) {
		super(name, location);
		this.permissions = new HashSet<String>(permissions);
		this.displayName = this.listName = name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[to " + getName() + "] " + message);
	}

	public boolean isOnline() {
		return Bukkit.getPlayerExact(getName()) != null;
	}

	public Player getPlayer() {
		return this;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPlayerListName() {
		return listName;
	}

	public void setPlayerListName(String listName) {
		this.listName = listName;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void hidePlayer(Player player) {
		hidden.add(player.getName());
	}

	public void showPlayer(Player player) {
		hidden.remove(player.getName());
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player.getName());
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getSaturation() {
		return saturation;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	/** Stand-in: the experience gained so far. */
	public int getTotalExperience() {
		return exp;
	}

	public void giveExp(int amount) {
		exp += amount;
	}

	public Location getCompassTarget() {
		return compassTarget;
	}

	public void setCompassTarget(Location compassTarget) {
		this.compassTarget = compassTarget;
	}

	@Override
	public boolean teleport(Location to) {
		teleports++;
		return super.teleport(to);
	}

	/** Stand-in: how many times the player was teleported, to tell a handler's teleport from a walk. */
	public int getTeleportCount() {
		return teleports;
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	/** The inventory becomes the drops of the death event, printed; the death message is broadcast. */
	@Override
	protected void die() {
		dead = true;
		java.util.List<ItemStack> drops = new java.util.ArrayList<ItemStack>();
		for (ItemStack item : getInventory().getContents()) {
			if (item != null) {
				drops.add(item);
			}
		}
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops, getName() + " died");
		Bukkit.getPluginManager().callEvent(event);
		Bukkit.getServer().print("[drops " + getName() + "] " + event.getDrops());
		getInventory().clear();
		if (event.getDeathMessage() != null) {
			Bukkit.broadcastMessage(event.getDeathMessage());
		}
	}

	/** Stand-in: back to life at a place, with full health and food. */
	public void respawn(Location at) {
		dead = false;
		setHealth(getMaxHealth());
		foodLevel = 20;
		resetKiller();
		teleport(at);
	}

	public void kickPlayer(String message) {
		if (!isOnline()) {
			return;
		}
		Bukkit.getServer().print("[kick " + getName() + "] " + message);
		Bukkit.getServer().quit(this, new PlayerQuitEvent(this, "§e" + getName() + " left the game."));
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("[sound " + getName() + "] " + sound);
	}

	public void updateInventory() {
	}
}
