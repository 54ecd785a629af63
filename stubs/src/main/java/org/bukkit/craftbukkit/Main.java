// Stand-in for the CraftBukkit server's start: runs the plugins on the class path.
package org.bukkit.craftbukkit;

import java.io.File;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.server.v1_7_R4.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.*;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import servermods.ServerModsApi;

public class Main {
	/**
	 * Unlike CraftBukkit's Main, which starts a server from its options, this ignores args and
	 * points updateHost at a local ServerModsApi. It then places and lights each registered
	 * explosive in turn and prints what happened.
	 */
	public static void main(String[] args) throws Exception {
		File folder = new File("target/server"), config = new File(folder, "plugins/MoreTNT/config.yml");
		ServerModsApi api = new ServerModsApi();
		api.add(77915, "MoreTNT v1.1", "MoreTNT 1.1".getBytes());
		FileConfiguration c = YamlConfiguration.loadConfiguration(config);
		c.set("updateHost", api.url());
		c.save(config);
		CraftServer server = new CraftServer(folder);
		server.enable();
		World w = server.getWorld("world");
		CraftPlayer alice = server.join("alice", new Location(w, 0, 64, 0)), bob = server.join("bob", new Location(w, 4, 64, 0));
		for (Iterator<Recipe> i = server.recipeIterator(); i.hasNext();) {
			ItemStack item = i.next().getResult();
			List<Packet> packets = alice.getHandle().playerConnection.sent;
			packets.clear();
			alice.messages.clear();
			w.sounds.clear();
			for (int x = -4; x <= 8; x++) w.getBlockAt(x, 63, 2).setType(Material.STONE);
			Block b = w.getBlockAt(2, 64, 2);
			server.place(alice, item, b);
			TNTPrimed tnt = server.ignite(b);
			while (w.getEntities().contains(tnt)) server.tick();
			System.out.println(item.getItemMeta().getLore().get(0) + " went off:"
					+ "\n  particles sent to alice: " + packets.stream().map(p -> ((PacketPlayOutWorldParticles) p).name).collect(Collectors.toList())
					+ "\n  messages to alice: " + alice.messages + "\n  effects on bob: " + bob.effects.size() + ", sounds: " + w.sounds
					+ "\n  floor stone left: " + w.blocks.values().stream().filter(x -> x.getType() == Material.STONE).count() + " of 13, fire blocks: " + w.blocks.values().stream().filter(x -> x.getType() == Material.FIRE).count()
					+ "\n  entities: " + w.getEntities().stream().collect(Collectors.groupingBy(Entity::getType, Collectors.counting())));
		}
		server.disable();
		api.stop();
	}
}
