/*
 * A burner fuel recipe with one item ingredient, no outputs, and a duration used as its burn time,
 * with the superheated flag held in FuelRecipeParams. find scans every solid fuel recipe and
 * returns the matching one that burns longest. Calling markNextSuperheated just before
 * construction on the same thread overrides the flag of the next recipe built there.
 */
package dev.obnedor.steam_letters.common.recipe.type;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.obnedor.steam_letters.common.register.SlRecipeTypes;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.wrapper.RecipeWrapper;

import org.jetbrains.annotations.NotNull;

public class SolidFuelRecipe extends ProcessingRecipe<RecipeWrapper, FuelRecipeParams> implements IBurnerFuelRecipe {

    // Superheated flag for the next recipe constructed on this thread; consumed by the constructor
    private static final ThreadLocal<Boolean> DATAGEN_SUPERHEATED = new ThreadLocal<>();

    public SolidFuelRecipe(FuelRecipeParams params) {
        super(SlRecipeTypes.SOLID_FUEL.getInfo(), params);

        // A present mark overrides the params' flag and is cleared at once, so it affects only
        // this recipe. When no mark is set, the decoded value stands.
        Boolean marked = DATAGEN_SUPERHEATED.get();
        if (marked != null) {
            DATAGEN_SUPERHEATED.remove();
            params.setSuperheated(marked);
        }
    }

    /**
     * If nothing is constructed afterwards, the mark lingers on this thread until the next
     * construction consumes it.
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
     * These limits allow exactly one item input and no outputs.
     */
    @Override
    protected int getMaxInputCount() {
        return 1;
    }

    @Override
    protected int getMaxOutputCount() {
        return 0;
    }

    @Override
    protected boolean canSpecifyDuration() {
        return true;
    }

    @Nullable
    public Ingredient ingredient() {
        // Only the first item ingredient is used; with none, the result is null.
        return ingredients.isEmpty() ? null : ingredients.getFirst();
    }

    public boolean matches(ItemStack stack) {
        Ingredient ingredient = ingredient();
        // Unlike the fluid variant, there is no null check, so callers must pass a non-null stack.
        // Ingredient.test checks the item only, not the stack count.
        return ingredient != null && !stack.isEmpty() && ingredient.test(stack);
    }

    @Override
    public List<ItemStack> getFuelItems() {
        Ingredient ingredient = ingredient();
        if (ingredient == null) {
            return List.of();
        }
        // The ingredient's matching stacks are copied into an immutable list; with no ingredient,
        // the list is empty.
        return List.of(ingredient.getItems());
    }

    @Override
    public int getTime() {
        return getProcessingDuration();
    }

    /**
     * This always returns false, so standard wrapper-based recipe matching never selects these
     * recipes, and find serves as the lookup.
     */
    @Override
    public boolean matches(@NotNull RecipeWrapper wrapper, @NotNull Level level) {
        return false;
    }

    /**
     * An empty stack gives null. A later recipe replaces the current best only with a strictly
     * longer time, so on equal times the first one listed wins. For example, matching times of
     * 1600 and 800 yield the 1600 one.
     */
    @Nullable
    public static SolidFuelRecipe find(Level level, ItemStack stack) {
        if (stack.isEmpty()) {
            return null;
        }

        List<RecipeHolder<SolidFuelRecipe>> recipes =
                level.getRecipeManager().getAllRecipesFor(SlRecipeTypes.SOLID_FUEL.get());

        SolidFuelRecipe best = null;

        for (RecipeHolder<SolidFuelRecipe> holder : recipes) {
            SolidFuelRecipe recipe = holder.value();

            if (!recipe.matches(stack)) {
                continue;
            }

            if (best == null || recipe.getTime() > best.getTime()) {
                best = recipe;
            }
        }

        return best;
    }
}
