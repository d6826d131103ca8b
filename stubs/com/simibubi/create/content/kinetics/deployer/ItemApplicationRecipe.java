// Stand-in for Create's ItemApplicationRecipe (com.simibubi.create.content.kinetics.deployer): an item applied onto a target item.
package com.simibubi.create.content.kinetics.deployer;

import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import net.minecraft.world.level.Level;

/**
 * Unlike Create's ItemApplicationRecipe, this stub has no option for keeping the held item, so no
 * recipe built on it records whether that item is used up.
 */
public abstract class ItemApplicationRecipe extends StandardProcessingRecipe<ItemApplicationInput> {
    protected ItemApplicationRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }

    @Override
    public boolean matches(ItemApplicationInput input, Level level) {
        return ingredients.size() == 2 && ingredients.get(0).test(input.target()) && ingredients.get(1).test(input.held());
    }

    @Override
    protected int getMaxInputCount() {
        return 2;
    }

    @Override
    protected int getMaxOutputCount() {
        return 4;
    }
}
