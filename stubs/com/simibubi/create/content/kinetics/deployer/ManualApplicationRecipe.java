// Stand-in for Create's ManualApplicationRecipe (com.simibubi.create.content.kinetics.deployer): an item applied by hand to a block.
package com.simibubi.create.content.kinetics.deployer;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;

public class ManualApplicationRecipe extends ItemApplicationRecipe {
    public ManualApplicationRecipe(ProcessingRecipeParams params) {
        super(AllRecipeTypes.ITEM_APPLICATION, params);
    }
}
