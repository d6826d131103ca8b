/*
 * Declares the two JEI recipe types, in the steam_letters namespace, that link the plugin's recipe
 * lists to their burner categories.
 */
package dev.obnedor.steam_letters.compat.jei.api;

import dev.obnedor.steam_letters.common.recipe.type.FluidFuelRecipe;
import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;

import mezz.jei.api.recipe.RecipeType;

/**
 * JEI 配方类型
 */
public class JeiRecipeType {
    /**
     * 流体燃料
     */
    public static final RecipeType<FluidFuelRecipe> FLUID_FUEL =
            addType("fluid_fuel", FluidFuelRecipe.class);

    /**
     * 固体燃料
     */
    public static final RecipeType<SolidFuelRecipe> SOLID_FUEL =
            addType("solid_fuel", SolidFuelRecipe.class);

    /**
     * The namespace is fixed, so only the path differs between types.
     */
    private static <T> RecipeType<T> addType(String id, Class<? extends T> recipeClass) {
        return RecipeType.create("steam_letters", id, recipeClass);
    }
}
