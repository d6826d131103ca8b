// Stand-in for Create's CuttingRecipe (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.saw;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public class CuttingRecipe extends ProcessingRecipe<SingleRecipeInput, ProcessingRecipeParams> {
    public CuttingRecipe(ProcessingRecipeParams params) {
        this(AllRecipeTypes.CUTTING, params);
    }

    public CuttingRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        return !ingredients.isEmpty() && ingredients.get(0).test(input.getItem(0));
    }

    @Override
    protected int getMaxInputCount() {
        return 1;
    }

    @Override
    protected int getMaxOutputCount() {
        return 4;
    }

    @Override
    protected boolean canSpecifyDuration() {
        return true;
    }
}
