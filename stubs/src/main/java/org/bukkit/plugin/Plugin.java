// Stand-in for the Minecraft server (Bukkit 1.7 API): what the server knows of a loaded plugin.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Server;

public interface Plugin {
	File getDataFolder();

	InputStream getResource(String filename);

	Server getServer();
}
