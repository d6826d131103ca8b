// Stand-in for Create's CrushingRecipe (com.simibubi.create.content.kinetics.crusher): one item crushed into chance outputs.
package com.simibubi.create.content.kinetics.crusher;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;

import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public class CrushingRecipe extends StandardProcessingRecipe<SingleRecipeInput> {
    public CrushingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.CRUSHING, params);
    }

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        return firstIngredientMatches(input.item());
    }

    @Override
    protected int getMaxInputCount() {
        return 1;
    }

    @Override
    protected int getMaxOutputCount() {
        return 7;
    }

    @Override
    protected boolean canSpecifyDuration() {
        return true;
    }
}
