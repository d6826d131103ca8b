/*
 * A burner fuel recipe with one fluid ingredient, no item inputs or outputs, and a duration that
 * serves as its burn time. The superheated flag lives in the shared FuelRecipeParams. find scans
 * every fluid fuel recipe, keeps those whose fluid type matches regardless of amount, and returns
 * the one with the longest time. To force the flag on a recipe, call markNextSuperheated on the
 * same thread just before constructing it; the constructor consumes the mark.
 */
package dev.obnedor.steam_letters.common.recipe.type;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.obnedor.steam_letters.common.register.SlRecipeTypes;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
import net.neoforged.neoforge.items.wrapper.RecipeWrapper;

import org.jetbrains.annotations.NotNull;

public class FluidFuelRecipe extends ProcessingRecipe<RecipeWrapper, FuelRecipeParams> implements IBurnerFuelRecipe {
    /**
     * IBurnerFuelRecipe.getSteamAmount also returns this value by default.
     */
    public static final int FUEL_AMOUNT = 1000;

    // Superheated flag for the next recipe constructed on this thread; consumed by the constructor
    private static final ThreadLocal<Boolean> DATAGEN_SUPERHEATED = new ThreadLocal<>();

    public FluidFuelRecipe(FuelRecipeParams params) {
        super(SlRecipeTypes.FLUID_FUEL.getInfo(), params);

        // When a mark is present it overrides whatever flag the params carried. It is removed
        // first so that only this one recipe picks it up. With no mark, the params' decoded flag
        // is left as it is.
        Boolean marked = DATAGEN_SUPERHEATED.get();
        if (marked != null) {
            DATAGEN_SUPERHEATED.remove();
            params.setSuperheated(marked);
        }
    }

    /**
     * A mark that is never consumed stays set on this thread and applies to whichever recipe is
     * constructed there next.
     */
    public static void markNextSuperheated(boolean superheated) {
        DATAGEN_SUPERHEATED.set(superheated);
    }

    @Override
    public boolean isSuperheated() {
        return params.isSuperheated();
    }

    @SuppressWarnings("unused")
    public void setSuperheated(boolean superheated) {
        params.setSuperheated(superheated);
    }

    /**
     * These limits allow no item inputs, no item outputs and exactly one fluid input.
     */
    @Override
    protected int getMaxInputCount() {
        return 0;
    }

    @Override
    protected int getMaxOutputCount() {
        return 0;
    }

    @Override
    protected int getMaxFluidInputCount() {
        return 1;
    }

    @Override
    protected boolean canSpecifyDuration() {
        return true;
    }

    @Nullable
    public SizedFluidIngredient ingredient() {
        // Only the first fluid ingredient counts; with none, the result is null.
        return fluidIngredients.isEmpty() ? null : fluidIngredients.getFirst();
    }

    public boolean matches(@Nullable FluidStack stack) {
        SizedFluidIngredient ingredient = ingredient();
        // SizedFluidIngredient.test also requires the stack to hold at least the ingredient's
        // amount.
        return ingredient != null && stack != null && !stack.isEmpty() && ingredient.test(stack);
    }

    public boolean matchesFluidType(@Nullable FluidStack stack) {
        SizedFluidIngredient ingredient = ingredient();
        // This tests only the inner fluid ingredient, so amount is ignored; for example, 1 mB of a
        // matching fluid passes here even if the recipe asks for more.
        return ingredient != null && stack != null && !stack.isEmpty() && ingredient.ingredient().test(stack);
    }

    @Override
    public List<FluidStack> getFuelFluids() {
        SizedFluidIngredient ingredient = ingredient();
        if (ingredient == null) {
            return List.of();
        }
        return List.of(ingredient.getFluids());
    }

    @Override
    public int getTime() {
        return getProcessingDuration();
    }

    /**
     * This always returns false, so wrapper-based recipe lookup never selects these recipes; find
     * is the lookup path.
     */
    @Override
    public boolean matches(@NotNull RecipeWrapper wrapper, @NotNull Level level) {
        return false;
    }

    /**
     * A null or empty stack gives null. Among matches, the strict comparison keeps the earlier
     * recipe on ties. For example, matching times of 200 and 400 yield the 400 one, and two at 400
     * yield whichever comes first in the list.
     */
    @Nullable
    public static FluidFuelRecipe find(Level level, FluidStack stack) {
        if (stack == null || stack.isEmpty()) {
            return null;
        }

        List<RecipeHolder<FluidFuelRecipe>> recipes =
                level.getRecipeManager().getAllRecipesFor(SlRecipeTypes.FLUID_FUEL.get());

        FluidFuelRecipe best = null;

        for (RecipeHolder<FluidFuelRecipe> holder : recipes) {
            FluidFuelRecipe recipe = holder.value();

            if (!recipe.matchesFluidType(stack)) {
                continue;
            }

            if (best == null || recipe.getTime() > best.getTime()) {
                best = recipe;
            }
        }

        return best;
    }
}
