// Stand-in for Create's BasinOperatingBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.foundation.advancement.CreateAdvancement;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BasinOperatingBlockEntity extends KineticBlockEntity {
    protected Recipe<?> currentRecipe;

    public BasinOperatingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void tick() {
        super.tick();
        if (level != null && !level.isClientSide() && getSpeed() != 0 && !isRunning()) {
            updateBasin();
        }
    }

    protected Optional<BasinBlockEntity> getBasin() {
        if (level == null) {
            return Optional.empty();
        }
        // The basin sits two blocks below the operator.
        return level.getBlockEntity(worldPosition.below(2)) instanceof BasinBlockEntity basin
                ? Optional.of(basin) : Optional.empty();
    }

    /**
     * Unlike Create, this never checks the basin's canContinueProcessing first, so a full output
     * side does not keep a new recipe from starting.
     */
    protected boolean updateBasin() {
        Optional<BasinBlockEntity> basin = getBasin();
        if (isRunning() || basin.isEmpty()) {
            return true;
        }
        // The basin's filter, when set, must accept the recipe's first result.
        Optional<Recipe<?>> recipe = level.getRecipeManager().getRecipes().stream()
                .<Recipe<?>>map(RecipeHolder::value)
                .filter(candidate -> matchStaticFilters(candidate) && matchBasinRecipe(candidate))
                .filter(candidate -> !(candidate instanceof ProcessingRecipe<?, ?> processing)
                        || processing.getRollableResults().isEmpty()
                        || basin.get().filtering.test(processing.getRollableResults().get(0).getStack()))
                .findFirst();
        if (recipe.isEmpty()) {
            return true;
        }
        currentRecipe = recipe.get();
        startProcessingBasin();
        sendData();
        return true;
    }

    protected <I extends RecipeInput> boolean matchBasinRecipe(Recipe<I> recipe) {
        return recipe != null && getBasin().map(basin -> BasinRecipe.match(basin, recipe)).orElse(false);
    }

    protected boolean continueWithPreviousRecipe() {
        return true;
    }

    protected void applyBasinRecipe() {
        Optional<BasinBlockEntity> basin = getBasin();
        if (currentRecipe == null || basin.isEmpty() || !BasinRecipe.apply(basin.get(), currentRecipe)) {
            return;
        }
        getProcessedRecipeTrigger().ifPresent(this::award);
        basin.get().inputTank.sendDataImmediately();
        // Create repeats the recipe only if the basin could continue before it was applied; this
        // checks only that the recipe still matches.
        if (matchBasinRecipe(currentRecipe)) {
            continueWithPreviousRecipe();
            sendData();
        }
        basin.get().notifyChangeOfContents();
    }

    public void startProcessingBasin() {
    }

    protected abstract boolean isRunning();

    protected abstract boolean matchStaticFilters(Recipe<?> recipe);

    protected abstract Optional<CreateAdvancement> getProcessedRecipeTrigger();
}
