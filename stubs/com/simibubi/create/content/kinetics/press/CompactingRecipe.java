// Stand-in for Create's CompactingRecipe (com.simibubi.create.content.kinetics.press): a basin recipe run by a press.
package com.simibubi.create.content.kinetics.press;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.basin.BasinRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;

public class CompactingRecipe extends BasinRecipe {
    public CompactingRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.COMPACTING, params);
    }

    @Override
    protected int getMaxInputCount() {
        return 9;
    }

    @Override
    protected int getMaxOutputCount() {
        return 1;
    }

    @Override
    protected int getMaxFluidInputCount() {
        return 2;
    }

    @Override
    protected int getMaxFluidOutputCount() {
        return 1;
    }
}
