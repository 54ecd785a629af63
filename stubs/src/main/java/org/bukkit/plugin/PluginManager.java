// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager {
	final List<Listener> listeners = new ArrayList<>();
	public void registerEvents(Listener l, Plugin p) { listeners.add(l); }
	public void callEvent(Event e) {
		for (Listener l : listeners) for (Method m : l.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e)) {
				// Bukkit logs a failing handler and goes on; this stub throws instead.
				try { m.invoke(l, e); } catch (ReflectiveOperationException x) { throw new IllegalStateException("Could not pass " + e.getClass().getSimpleName(), x); }
			}
	}
}
