// Stand-in for Create's BasinRecipe (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public abstract class BasinRecipe extends ProcessingRecipe<RecipeInput, ProcessingRecipeParams> {
    public BasinRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return false;
    }

    public static boolean match(BasinBlockEntity basin, Recipe<?> recipe) {
        return apply(basin, recipe, true);
    }

    public static boolean apply(BasinBlockEntity basin, Recipe<?> recipe) {
        return apply(basin, recipe, false);
    }

    private static boolean apply(BasinBlockEntity basin, Recipe<?> recipe, boolean test) {
        if (!(recipe instanceof ProcessingRecipe<?, ?> processing)) {
            return false;
        }
        // The burner under the basin must give the heat the recipe asks for.
        BlockState below = basin.getLevel() == null ? null : basin.getLevel().getBlockState(basin.getBlockPos().below());
        if (!processing.getRequiredHeat().testBlazeBurner(BlazeBurnerBlock.getHeatLevelOf(below))) {
            return false;
        }
        IItemHandler inputs = basin.inputInventory;
        List<Ingredient> ingredients = processing.getIngredients();
        // Each ingredient takes one item from the first input slot that still has a match.
        int[] taken = new int[inputs.getSlots()];
        int[] slotFor = new int[ingredients.size()];
        for (int i = 0; i < ingredients.size(); i++) {
            slotFor[i] = -1;
            for (int slot = 0; slot < inputs.getSlots(); slot++) {
                ItemStack stack = inputs.getStackInSlot(slot);
                if (stack.getCount() > taken[slot] && ingredients.get(i).test(stack)) {
                    taken[slot]++;
                    slotFor[i] = slot;
                    break;
                }
            }
            if (slotFor[i] < 0) {
                return false;
            }
        }
        if (test) {
            return true;
        }
        List<ItemStack> results = processing.getRollableResults().stream()
                .map(ProcessingOutput::rollOutput)
                .filter(result -> !result.isEmpty())
                .toList();
        for (ItemStack result : results) {
            if (!ItemHandlerHelper.insertItemStacked(basin.outputInventory, result.copy(), true).isEmpty()) {
                return false;
            }
        }
        for (int slot : slotFor) {
            inputs.extractItem(slot, 1, false);
        }
        results.forEach(result -> ItemHandlerHelper.insertItemStacked(basin.outputInventory, result, false));
        return true;
    }
}
