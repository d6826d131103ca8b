// Stand-in for KubeJS's KubeRecipeFactory (dev.latvian.mods.kubejs.recipe.schema): makes the recipe object of a schema.
package dev.latvian.mods.kubejs.recipe.schema;

import dev.latvian.mods.kubejs.recipe.KubeRecipe;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public record KubeRecipeFactory(ResourceLocation id, Class<? extends KubeRecipe> recipeType, Supplier<? extends KubeRecipe> factory) {
}
