// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	public final List<PotionEffect> effects = new ArrayList<>();
	public LivingEntity(EntityType type, Location l) { super(type, l); }
	/**
	 * Stacks duplicate effects and always returns true, unlike Bukkit, which refuses a second
	 * effect of the same type unless forced.
	 */
	public boolean addPotionEffect(PotionEffect e) { return effects.add(e); }
}
