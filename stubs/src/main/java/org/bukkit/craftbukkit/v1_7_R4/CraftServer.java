// Stand-in for the CraftBukkit server.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.File;
import java.net.URL;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {
	final File folder;
	final World world = new World("world");
	final List<Player> players = new ArrayList<>();
	final List<Recipe> recipes = new ArrayList<>();
	final List<JavaPlugin> plugins = new ArrayList<>();
	final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	long ticks;
	public CraftServer(File folder) { this.folder = folder; Bukkit.setServer(this); }
	public void enable() throws Exception {
		// Finds plugins through plugin.yml resources on the class path, unlike CraftBukkit, which
		// loads the jars in the plugins folder.
		for (URL u : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
			PluginDescriptionFile d = new PluginDescriptionFile(u.openStream());
			JavaPlugin p = (JavaPlugin) Class.forName(d.getMain()).newInstance();
			p.init(this, d, new File(folder, "plugins/" + d.getName()), new File(folder, "plugins/" + d.getName() + ".jar"));
			plugins.add(p);
			p.onEnable();
		}
	}
	public void disable() { for (JavaPlugin p : plugins) p.onDisable(); }
	public CraftPlayer join(String name, Location l) { CraftPlayer p = new CraftPlayer(name, l); players.add(p); return p; }
	public void place(Player p, ItemStack item, Block b) { b.setType(item.getType()); pluginManager.callEvent(new BlockPlaceEvent(b, item, p)); }
	public void breakBlock(Player p, Block b) { pluginManager.callEvent(new BlockBreakEvent(b, p)); b.setType(Material.AIR); }
	public TNTPrimed ignite(Block b) { b.setType(Material.AIR); return new TNTPrimed(new Location(b.getWorld(), b.getX() + .5, b.getY() + .5, b.getZ() + .5)); }
	public void tick() {
		for (Map.Entry<Runnable, long[]> t : new ArrayList<>(tasks.entrySet())) if (t.getValue()[0] <= ticks) { t.getValue()[0] += t.getValue()[1]; t.getKey().run(); }
		ticks++;
		for (Entity e : world.getEntities()) if (e instanceof TNTPrimed && --((TNTPrimed) e).fuse <= 0) {
			world.entities.remove(e);
			ExplosionPrimeEvent x = new ExplosionPrimeEvent(e);
			pluginManager.callEvent(x);
			// Clears every created block within 4 of the TNT, whatever its type, and fires no
			// EntityExplodeEvent, unlike a CraftBukkit explosion.
			if (!x.isCancelled()) for (Block b : world.blocks.values()) if (new Location(world, b.getX() + .5, b.getY() + .5, b.getZ() + .5).distance(e.getLocation()) <= 4) b.setType(Material.AIR);
		}
	}
	public List<Player> getOnlinePlayers() { return players; }
	public Player getPlayer(String name) { for (Player p : players) if (p.getName().equals(name)) return p; return null; }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public List<World> getWorlds() { return Collections.singletonList(world); }
	public boolean addRecipe(Recipe r) { return recipes.add(r); }
	public Iterator<Recipe> recipeIterator() { return recipes.iterator(); }
	public PluginManager getPluginManager() { return pluginManager; }
	public File getUpdateFolderFile() { return new File(folder, "plugins/update"); }
	public void schedule(Runnable task, long delay, long period) { tasks.put(task, new long[] { ticks + delay, period }); }
}
