// Stand-in for the Minecraft server (Bukkit 1.7 API): event when an item entity spawns.
package org.bukkit.event.entity;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class ItemSpawnEvent extends Event implements Cancellable {
}
