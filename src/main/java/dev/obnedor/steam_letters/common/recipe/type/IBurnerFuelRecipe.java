/*
 * A shared view of a burner fuel: burn time is required, while superheat, the fuel item and fluid
 * lists, and the steam amount default to off, empty and FluidFuelRecipe.FUEL_AMOUNT.
 */
package dev.obnedor.steam_letters.common.recipe.type;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

public interface IBurnerFuelRecipe {
    int getTime();

    default boolean isSuperheated() {
        return false;
    }

    default List<ItemStack> getFuelItems() {
        return List.of();
    }

    default List<FluidStack> getFuelFluids() {
        return List.of();
    }

    default int getSteamAmount() {
        return FluidFuelRecipe.FUEL_AMOUNT;
    }

    String SUPERHEATED_KEY = "superheated";
}
