/*
 * Plugin entry point that publishes itself and the configuration objects through static fields,
 * deletes the world folder when loading, and on enable loads configs, initialises the game, places
 * a schematic and binds the command executors. Other classes reach the scheduler owner and the
 * settings through these statics, so those fields only hold values once loading and enabling have
 * run.
 */
package me.zenveren;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Set in onLoad, and used by API as the owner of scheduled cooldown tasks.
	 */
	public static Plugin plugin;
	
	public static me.zenveren.iiiiIiI.GameManager.GameState gameState;
	
	/**
	 * Read by API and KitMenu for the kit and menu definitions.
	 */
	public static FileConfiguration config;
	public static FileConfiguration messagesConfig;
	public static FileConfiguration dataConfig;
	public static FileConfiguration settingsConfig;
	public static FileConfiguration langConfig;
	public static FileConfiguration extraConfig;
	
	public void onLoad() {
		plugin = this;
		getLogger().info("/ Deletando mundo..");
		me.zenveren.iiiiIiI.GameManager.deleteRecursive(new File("world"));
	}
	
	public void onEnable() {
	     me.zenveren.iiiiIiI.GameManager.loadConfigs();
	     me.zenveren.iiiiIiI.GameManager.init();
	     me.zenveren.iiiiIiI.GameManager.spawnSchematic(null, false, false);
	     // Commands are bound last, after the configs are loaded and the game is initialised.
	     registerCommands();
	}
	
	/**
	 * Each command gets its own GameCommands instance, and getCommand returns null for a name that
	 * the plugin descriptor does not declare.
	 */
	private void registerCommands() {
		getCommand("admin").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("arena").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("chat").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("feast").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("gamemode").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("iniciar").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("info").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("kit").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("pvp").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("spawn").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("tempo").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("tag").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("tpall").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
		getCommand("youtuber").setExecutor(new me.zenveren.iiIiiiI.GameCommands());
	}
	
}
