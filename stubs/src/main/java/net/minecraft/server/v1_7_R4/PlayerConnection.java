// Stand-in for the CraftBukkit server.
package net.minecraft.server.v1_7_R4;

import java.util.*;

public class PlayerConnection {
	public final List<Packet> sent = new ArrayList<>();
	/**
	 * Records packets in sent rather than sending them.
	 */
	public void sendPacket(Packet p) { sent.add(p); }
}
