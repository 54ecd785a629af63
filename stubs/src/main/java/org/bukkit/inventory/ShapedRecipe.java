// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	final ItemStack result;
	public String[] rows;
	public final Map<Character, Material> ingredients = new HashMap<>();
	public ShapedRecipe(ItemStack result) { this.result = result; }
	/**
	 * Neither shape nor setIngredient checks its input, unlike Bukkit, which rejects bad row
	 * counts and symbols absent from the shape.
	 */
	public ShapedRecipe shape(String... rows) { this.rows = rows; return this; }
	public ShapedRecipe setIngredient(char key, Material m) { ingredients.put(key, m); return this; }
	public ItemStack getResult() { return result; }
}
