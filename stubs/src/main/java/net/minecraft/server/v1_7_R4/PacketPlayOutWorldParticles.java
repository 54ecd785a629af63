// Stand-in for the CraftBukkit server.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutWorldParticles extends Packet {
	public final String name;
	/**
	 * Keeps only the name, unlike the server's packet, which also carries position, offsets, speed
	 * and count.
	 */
	public PacketPlayOutWorldParticles(String name, float x, float y, float z, float dx, float dy, float dz, float speed, int count) { this.name = name; }
}
