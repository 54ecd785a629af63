/*
 * JUnit tests that run the plugin inside a test CraftServer in a temporary folder. Each test
 * writes config.yml, starts the server and joins alice at 0,64,0 and bob at 3,64,0. It then
 * places, breaks or lights explosives and checks blocks, entities, metadata, packets, messages and
 * saved files. The update tests register one file for project 77915 with a ServerModsApi, point
 * updateHost at its url, and check the captured log and the update folder.
 */
package nabo.MoreTNT;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import nabo.MoreTNT.types.TypeRadar;
import net.minecraft.server.v1_7_R4.PacketPlayOutWorldParticles;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.metadata.Metadatable;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import servermods.ServerModsApi;

public class MoreTNTTest {
	/**
	 * Prefix for most configs written here, setting enableUpdateChecking to false; update() writes
	 * its own config without it.
	 */
	static final String OFF = "enableUpdateChecking: false\n";
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	CraftServer s;
	World w;
	CraftPlayer a, b;
	/**
	 * Gathers every message logged by the MoreTNT logger once update() installs its filter. The
	 * filter always returns true, so records still pass through.
	 */
	String log = "";

	@Before public void start() throws Exception { start(OFF); }

	/**
	 * May run again inside a test: it writes a new config.yml and builds a new CraftServer, which
	 * also becomes the server Bukkit returns. Fields s, w, a and b are reset to the new objects.
	 */
	void start(String config) throws Exception {
		file("MoreTNT").mkdirs();
		Files.write(file("MoreTNT/config.yml").toPath(), config.getBytes());
		s = new CraftServer(tmp.getRoot());
		s.enable();
		w = s.getWorld("world");
		a = s.join("alice", new Location(w, 0, 64, 0));
		b = s.join("bob", new Location(w, 3, 64, 0));
	}

	File file(String name) { return new File(tmp.getRoot(), "plugins/" + name); }

	ItemStack item(String kind) {
		// The method reference lets the server's recipe iterator drive a for-each loop. A kind is
		// found by the lore line "<kind> Explosive", and null means no recipe for it was
		// registered.
		for (Recipe r : (Iterable<Recipe>) s::recipeIterator) if (r.getResult().getItemMeta().getLore().contains(kind + " Explosive")) return r.getResult();
		return null;
	}

	String marks(Metadatable m) {
		String r = "";
		// Joins the TNTType and Player values, each followed by ';'. A Radar block placed by alice
		// reads "Radar Explosive;alice;", and an unmarked one reads "".
		for (String k : Arrays.asList("TNTType", "Player")) if (m.hasMetadata(k)) r += m.getMetadata(k).get(0).asString() + ";";
		return r;
	}

	// alice places (if given) and lights the item over stone: the stone's type after
	Material boom(ItemStack item) {
		// The floor's centre is 1 block below the TNT, well inside the server's blast radius of 4.
		// So AIR means the explosion went ahead, and STONE means it was cancelled.
		Block floor = w.getBlockAt(2, 63, 2), x = w.getBlockAt(2, 64, 2);
		floor.setType(STONE);
		if (item != null) s.place(a, item, x);
		TNTPrimed t = s.ignite(x);
		while (w.getEntities().contains(t)) s.tick();
		return floor.getType();
	}

	/**
	 * Reads bob's i-th recorded packet, so the result depends on the order in which packets were
	 * sent.
	 */
	String particle(int i) { return ((PacketPlayOutWorldParticles) b.getHandle().playerConnection.sent.get(i)).name; }

	@Test public void enableWritesConfigAndRegistersEnabledRecipes() throws Exception {
		start(OFF + "explosives:\n  Toxic: false\n");
		// Radar is not in the written config but reads true from the saved file.
		assertTrue(YamlConfiguration.loadConfiguration(file("MoreTNT/config.yml")).getBoolean("explosives.Radar"));
		assertTrue(file("MoreTNT/explosives.yml").exists());
		assertEquals(TNT, item("Radar").getType());
		assertNull(item("Toxic"));
	}

	@Test public void marksFollowTheBlockUntilLit() {
		Block x = w.getBlockAt(1, 64, 5);
		s.place(a, new ItemStack(TNT), x);
		assertEquals("", marks(x));
		s.place(a, item("Radar"), x);
		assertEquals("Radar Explosive;alice;", marks(x));
		s.breakBlock(a, x);
		assertEquals("", marks(x));
		s.place(a, item("Radar"), x);
		TNTPrimed t = s.ignite(x);
		// One tick lets scheduled tasks run. Afterwards the test expects the marks on the entity
		// and none left on the block.
		s.tick();
		assertEquals("Radar Explosive;alice;", marks(t));
		assertEquals("", marks(x));
	}

	@Test public void marksSurviveRestart() throws Exception {
		File f = file("MoreTNT/explosives.yml");
		s.place(a, item("Compression"), w.getBlockAt(2, 64, 2));
		s.tick();
		// Saved entries use the key "x,y,z,world" and the value "type,player".
		assertEquals("Compression Explosive,alice", YamlConfiguration.loadConfiguration(f).getString("2,64,2,world"));
		s.place(b, item("Radar"), w.getBlockAt(5, 64, 5));
		s.disable();
		start(OFF);
		assertEquals("Radar Explosive;bob;", marks(w.getBlockAt(5, 64, 5)));
		// Lighting the Compression block placed before the restart still gives a cancelled blast,
		// and its entry is then gone from explosives.yml.
		assertEquals(STONE, boom(null));
		assertNull(YamlConfiguration.loadConfiguration(f).get("2,64,2,world"));
	}

	@Test public void shrapnelExplodesWithArrows() {
		assertEquals(AIR, boom(item("Shrapnel")));
		assertEquals(26, w.getEntities().stream().filter(e -> e instanceof Arrow).count());
		assertEquals("crit", particle(0));
	}

	@Test public void incendiarySetsFire() {
		assertEquals(STONE, boom(item("Incendiary")));
		// With the TNT's x at 2.5, x = 7 is 4.5 away and x = 8 is 5.5 away.
		assertEquals(FIRE, w.getBlockAt(7, 64, 2).getType());
		assertEquals(AIR, w.getBlockAt(8, 64, 2).getType());
		assertEquals("flamelava", particle(0) + particle(1));
	}

	@Test public void toxicConfusesNearby() {
		Player far = s.join("carol", new Location(w, 8, 64, 2));
		// From the TNT at 2.5, 64.5, 2.5, bob is about 2.6 away and carol about 5.5.
		assertEquals(STONE, boom(item("Toxic")));
		assertEquals(1, b.effects.size());
		assertTrue(far.effects.isEmpty());
		assertEquals(Sound.CREEPER_HISS, w.sounds.get(0));
	}

	@Test public void compressionDropsDiamond() {
		assertEquals(STONE, boom(item("Compression")));
		// Index 2 relies on entity order: alice and bob were added on join, the TNT has been
		// removed, and the dropped item comes next.
		assertEquals(DIAMOND, ((Item) w.getEntities().get(2)).getItemStack().getType());
	}

	@Test public void radarTellsPlacerWhoIsNear() {
		s.join("carol", new Location(w, 18, 64, 2));
		// carol is about 15.5 from the TNT and is expected to be left out of alice's list.
		assertEquals(STONE, boom(item("Radar")));
		assertEquals(Arrays.asList("alice: 0, 64, 0", "bob: 3, 64, 0"), a.messages);
	}

	@Test public void disabledKindIsPlainTNT() throws Exception {
		start(OFF + "explosives:\n  Radar: false\n");
		// The item is built directly because item("Radar") finds no recipe while Radar is
		// disabled.
		assertEquals(AIR, boom(new TypeRadar().getItemStack()));
		assertTrue(a.messages.isEmpty());
	}

	/**
	 * Returns where a download would land: the update folder plugins/update, under the plugin
	 * jar's name MoreTNT.jar.
	 */
	File update(String name, boolean auto) throws Exception {
		ServerModsApi api = new ServerModsApi();
		api.add(77915, name, "jar".getBytes());
		Logger.getLogger("MoreTNT").setFilter(r -> (log += r.getMessage()) != null);
		start("enableAutoUpdate: " + auto + "\nupdateHost: " + api.url() + "\n");
		api.stop();
		return file("update/MoreTNT.jar");
	}

	@Test public void newerVersionIsAnnounced() throws Exception {
		// These tests expect the running plugin's version to be 1.0, so "MoreTNT v1.1" counts as
		// newer and "MoreTNT v1.0" as the same.
		assertFalse(update("MoreTNT v1.1", false).exists());
		assertTrue(log.contains("New version available! MoreTNT v1.1"));
	}

	@Test public void autoUpdateDownloadsNewerVersion() throws Exception {
		assertEquals("jar", new String(Files.readAllBytes(update("MoreTNT v1.1", true).toPath())));
	}

	@Test public void sameVersionIsNeitherAnnouncedNorDownloaded() throws Exception {
		assertFalse(update("MoreTNT v1.0", true).exists());
		update("MoreTNT v1.0", false);
		assertFalse(log.contains("New version"));
	}
}
