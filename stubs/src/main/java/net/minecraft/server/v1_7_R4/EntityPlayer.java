// Stand-in for the CraftBukkit server.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer {
	public final PlayerConnection playerConnection = new PlayerConnection();
}
