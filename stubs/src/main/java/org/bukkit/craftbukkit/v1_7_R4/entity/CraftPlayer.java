// Stand-in for the CraftBukkit server.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import net.minecraft.server.v1_7_R4.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	/**
	 * The handle holds only a connection that records sent packets, unlike CraftBukkit's full
	 * server player.
	 */
	final EntityPlayer handle = new EntityPlayer();
	public CraftPlayer(String name, Location l) { super(name, l); }
	public EntityPlayer getHandle() { return handle; }
}
