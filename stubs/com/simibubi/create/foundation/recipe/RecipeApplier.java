// Stand-in for Create's RecipeApplier (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.recipe;

import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public class RecipeApplier {
    public static List<ItemStack> applyRecipeOn(Level level, ItemStack stackIn, Recipe<?> recipe, boolean returnProcessingRemainder) {
        List<ItemStack> stacks = new ArrayList<>();
        // Any recipe that is not a ProcessingRecipe yields an empty list here, and
        // returnProcessingRemainder is never read; Create's version also gives results for other
        // recipes.
        if (!(recipe instanceof ProcessingRecipe<?, ?> processing)) {
            return stacks;
        }
        // Each input item rolls every result once; equal results are merged.
        for (int i = 0; i < stackIn.getCount(); i++) {
            for (ProcessingOutput output : processing.getRollableResults()) {
                ItemStack rolled = output.rollOutput();
                for (ItemStack stack : stacks) {
                    if (ItemStack.isSameItemSameComponents(stack, rolled) && stack.getCount() < stack.getMaxStackSize()) {
                        int moved = Math.min(rolled.getCount(), stack.getMaxStackSize() - stack.getCount());
                        stack.grow(moved);
                        rolled.shrink(moved);
                    }
                }
                if (!rolled.isEmpty()) {
                    stacks.add(rolled);
                }
            }
        }
        return stacks;
    }
}
