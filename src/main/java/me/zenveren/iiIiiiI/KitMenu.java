/*
 * Builds the kit selector chest for a player: a top row of configured selector items, then one
 * permission-dependent item per kit from the config, with leftover slots padded by a filler item.
 * When the config defines 45 or more kits, the first page gets a next-page button, and openKitList
 * shows the kits from index 45 on with a back button. The static manyKits flag is set by openMenu
 * and read by openKitList, so the second page stays closed until openMenu has run.
 */
package me.zenveren.iiIiiiI;

import me.zenveren.Main;
import me.zenveren.iiiiIiI.GameManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitMenu {
	
	/**
	 * Shared by all players and recomputed on every openMenu call.
	 */
	public static boolean manyKits = false;
	
	public static void openMenu(Player p) {
		Inventory Menu = Bukkit.createInventory(p, 54, Main.config.getString("nomeSeletor").replace("&", "§"));
		// 45 is the number of slots left below the nine-slot selector row in a 54-slot chest.
		if(Main.config.getInt("numeroDeKits") >= 9 * 5) {
			manyKits = true;
		} else {
			manyKits = false;
		}
		// Slots 0 to 8 take the selector items, and ativarLore picks between the lore builder and
		// the plain item builder.
		for(int k = 0; k < 9;) {
	    	   if(Main.config.getBoolean("seletor." + k + ".ativarLore")) {
	   			  Menu.setItem(k, GameManager.createItemWithLore(Material.getMaterial(Main.config.getInt("seletor." + k + ".itemID")), Main.config.getString("seletor." + k + ".display").replace("&", "§"), Main.config.getStringList("seletor." + k + ".lore")));
		   	   } else {
		   		  Menu.setItem(k, GameManager.createItem(Material.getMaterial(Main.config.getInt("seletor." + k + ".itemID")), Main.config.getString("seletor." + k + ".display").replace("&", "§")));
		   	   }
		   	   k += 1;
    	}
	    int kit = 0;
	    // addItem fills the first empty slot, so kits land from slot 9 on; with numeroDeKits 50,
	    // kits 0 to 44 fill slots 9 to 53, and kits 45 to 50 no longer fit.
	    do {
			   Menu.addItem(GameManager.createPermissionItem(p, Main.config.getString("kits." + kit + ".permissao"), Material.getMaterial(Main.config.getInt("kits." + kit + ".itemID")), Main.config.getInt("kits." + kit + ".quantidade"), (short)Main.config.getInt("kits." + kit + ".durabilidade"), Main.config.getString("kits." + kit + ".display").replace("&", "§"), Main.config.getStringList("kits." + kit + ".lore")));
			   kit++;
	    } while(kit <= Main.config.getInt("numeroDeKits"));
		   if(manyKits) {
			   // Overwrites the slot-8 selector item with the next-page button.
			   Menu.setItem(8, GameManager.createNamedItem(Material.getMaterial(Main.config.getInt("proximalista.itemID")), 1, (short)Main.config.getInt("proximalista.durabilidade"), Main.config.getString("proximalista.display").replace("&", "§")));
		   }
		   // Fill every remaining empty slot with the "no permission" item
		   for(ItemStack i : Menu.getContents()) {
			   // getContents is a snapshot, so each null in it stands for one empty slot, and
			   // firstEmpty finds the next one to fill.
			   if(i == null) {
				   ItemStack itemsemperm = new ItemStack(Material.getMaterial(Main.config.getInt("materialSemPermissao.itemID")));
				   ItemMeta imeta = itemsemperm.getItemMeta();
				   imeta.setDisplayName(Main.config.getString("materialSemPermissao.nomeDisplay").replace("&", "§"));
				   itemsemperm.setItemMeta(imeta);
				   Menu.setItem(Menu.firstEmpty(), itemsemperm);
			   }
		   }
		   p.openInventory(Menu);
	}
	
	public static void openKitList(Player p) {
		// Does nothing unless the last openMenu call saw 45 or more kits.
		if(manyKits) {
			Inventory KitList = Bukkit.createInventory(p, 54, Main.config.getString("nomeSeletor").replace("&", "§"));
			for(int k = 0; k < 9;) {
		    	   if(Main.config.getBoolean("seletor." + k + ".ativarLore")) {
		   			  KitList.setItem(k, GameManager.createItemWithLore(Material.getMaterial(Main.config.getInt("seletor." + k + ".itemID")), Main.config.getString("seletor." + k + ".display").replace("&", "§"), Main.config.getStringList("seletor." + k + ".lore")));
			   	   } else {
			   		  KitList.setItem(k, GameManager.createItem(Material.getMaterial(Main.config.getInt("seletor." + k + ".itemID")), Main.config.getString("seletor." + k + ".display").replace("&", "§")));
			   	   }
			   	   k += 1;
	    	}
		    // Second page lists the kits from index 45 on
		    int kit = 45;
		    do {
				   KitList.addItem(GameManager.createPermissionItem(p, Main.config.getString("kits." + kit + ".permissao"), Material.getMaterial(Main.config.getInt("kits." + kit + ".itemID")), Main.config.getInt("kits." + kit + ".quantidade"), (short)Main.config.getInt("kits." + kit + ".durabilidade"), Main.config.getString("kits." + kit + ".display").replace("&", "§"), Main.config.getStringList("kits." + kit + ".lore")));
				   kit++;
		    } while(kit <= Main.config.getInt("numeroDeKits"));
			   // Set after the kits so that it replaces the selector item in slot 0.
			   KitList.setItem(0, GameManager.createNamedItem(Material.getMaterial(Main.config.getInt("voltarlista.itemID")), 1, (short)Main.config.getInt("voltarlista.durabilidade"), Main.config.getString("voltarlista.display").replace("&", "§")));
			   for(ItemStack i : KitList.getContents()) {
				   if(i == null) {
					   ItemStack itemsemperm = new ItemStack(Material.getMaterial(Main.config.getInt("materialSemPermissao.itemID")));
					   ItemMeta imeta = itemsemperm.getItemMeta();
					   imeta.setDisplayName(Main.config.getString("materialSemPermissao.nomeDisplay").replace("&", "§"));
					   itemsemperm.setItemMeta(imeta);
					   KitList.setItem(KitList.firstEmpty(), itemsemperm);
				   }
			   }
			   p.openInventory(KitList);
		}
	}
	
}
