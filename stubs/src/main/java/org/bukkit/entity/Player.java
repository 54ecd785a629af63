// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;

public class Player extends LivingEntity {
	final String name;
	public final List<String> messages = new ArrayList<>();
	public Player(String name, Location l) { super(EntityType.PLAYER, l); this.name = name; }
	public String getName() { return name; }
	public String getDisplayName() { return name; }
	/**
	 * Records the message in a list instead of sending it to a client as Bukkit does.
	 */
	public void sendMessage(String m) { messages.add(m); }
}
