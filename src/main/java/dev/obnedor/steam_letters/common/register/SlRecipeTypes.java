/*
 * Creates the solid_fuel and fluid_fuel recipe types through the Registrate's fuelRecipe builder
 * when the class loads. init is empty and only forces that loading.
 */
package dev.obnedor.steam_letters.common.register;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.common.recipe.SimpleRecipeTypeInfo;
import dev.obnedor.steam_letters.common.recipe.type.FluidFuelRecipe;
import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;

public class SlRecipeTypes {
    public static final SimpleRecipeTypeInfo<SolidFuelRecipe> SOLID_FUEL =
            SlApis.REGISTRATE.fuelRecipe("solid_fuel", SolidFuelRecipe::new).register();

    public static final SimpleRecipeTypeInfo<FluidFuelRecipe> FLUID_FUEL =
            SlApis.REGISTRATE.fuelRecipe("fluid_fuel", FluidFuelRecipe::new).register();

    public static void init() {
    }
}
