/*
 * Wraps the kit and cooldown maps held by GameManager, keyed by player name, so other code can
 * assign a kit and its display name, test a player's kit or cooldown, and hand out a kit's items
 * from the kits section of the plugin config. setarCooldown stores a cooldown and schedules its
 * own removal through the plugin scheduler.
 */
package me.zenveren;

import me.zenveren.iiiiIiI.GameManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class API {
	
    public static void setarKit(Player p, String kitName, String kitDisplay) {
        GameManager.playerKits.put(p.getName(), kitName);
        GameManager.playerKitNames.put(p.getName(), kitDisplay);
    }
    
    /**
     * A player recorded with no kit, as a spectator is, matches only a null kit name.
     */
    public static boolean comKit(Player p, String kitName) {
        if (java.util.Objects.equals(GameManager.playerKits.get(p.getName()), kitName)){
        	return true;
        } else {
            return false;
        }
    }
    
    /**
     * Matches only while the stored cooldown entry holds this kit name; with no entry stored, only
     * a null name matches.
     */
    public static boolean comCooldown(Player p, String kitName) {
        if (java.util.Objects.equals(GameManager.cooldowns.get(p.getName()), kitName)) {
            return true;
        } else {
            return false;
        }
    }
    
    public static String pegarKit(Player p) {
        if (GameManager.playerKitNames.get(p.getName()) != null) {
            return GameManager.playerKitNames.get(p.getName());
        }
        return "Nenhum";
    }
    
    public static void setarCooldown(final Player p, final String kitName, int tempo) {
        GameManager.cooldowns.put(p.getName(), kitName);
        new BukkitRunnable() {
            @Override
            public void run() {
            	// The two-argument Map remove drops the entry only if it still maps to this kit,
            	// so a newer cooldown for a different kit survives.
            	GameManager.cooldowns.remove(p.getName(), kitName);
            }
            
        }.runTaskLater(Main.plugin, tempo * 20);
    }
    
    public static void darKits(Player p) {
    	int kit = 0;
    	// Checks kit indexes 0 through numeroDeKits inclusive, and gives the listed item IDs of
    	// each kit whose nomeHabilidade equals the player's kit.
    	do {
            if(java.util.Objects.equals(GameManager.playerKits.get(p.getName()), Main.config.getString("kits." + kit + ".nomeHabilidade"))) {
            	if(Main.config.getIntegerList("kits." + kit + ".receberItens") != null) {
            		for(int i : Main.config.getIntegerList("kits." + kit + ".receberItens")) {
                		p.getInventory().addItem(new ItemStack(Material.getMaterial(i)));
                	}
            	}
            }
            kit++;
    	} while(kit <= Main.config.getInt("numeroDeKits"));
    }
    
}
