// Stand-in for Create's FillingRecipe (com.simibubi.create.content.fluids.transfer): an item filled with a fluid.
package com.simibubi.create.content.fluids.transfer;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;

import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public class FillingRecipe extends StandardProcessingRecipe<SingleRecipeInput> {
    public FillingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.FILLING, params);
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        return firstIngredientMatches(input.item());
    }

    /**
     * With no fluid ingredient this fails inside getFirst; Create's FillingRecipe checks first and
     * throws an IllegalStateException naming the recipe.
     */
    public SizedFluidIngredient getRequiredFluid() {
        return fluidIngredients.getFirst();
    }

    @Override
    protected int getMaxInputCount() {
        return 1;
    }

    @Override
    protected int getMaxOutputCount() {
        return 1;
    }

    @Override
    protected int getMaxFluidInputCount() {
        return 1;
    }
}
