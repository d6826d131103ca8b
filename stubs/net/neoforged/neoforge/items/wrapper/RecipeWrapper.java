// Stand-in for NeoForge's RecipeWrapper (net.neoforged.neoforge.items.wrapper): an item handler seen as a recipe input.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.item.crafting.RecipeInput;

/**
 * Empty here; NeoForge's version wraps an IItemHandler and reads its slots.
 */
public class RecipeWrapper implements RecipeInput {
}
