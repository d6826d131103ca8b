/*
 * Create processing-recipe builder fixed to FuelRecipeParams, shared by the solid and fluid fuel
 * generators; createParams gives each builder its own empty params, and self returns this so
 * inherited fluent methods keep the FuelRecipeBuilder type.
 */
package dev.obnedor.steam_letters.common.recipe.builder;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder;

import dev.obnedor.steam_letters.common.recipe.type.FuelRecipeParams;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.items.wrapper.RecipeWrapper;

public class FuelRecipeBuilder<R extends ProcessingRecipe<RecipeWrapper, FuelRecipeParams>>
        extends ProcessingRecipeBuilder<FuelRecipeParams, R, FuelRecipeBuilder<R>> {

    public FuelRecipeBuilder(ProcessingRecipe.Factory<FuelRecipeParams, R> factory, ResourceLocation recipeId) {
        super(factory, recipeId);
    }

    @Override
    protected FuelRecipeParams createParams() {
        return new FuelRecipeParams();
    }

    @Override
    public FuelRecipeBuilder<R> self() {
        return this;
    }
}
