// Stand-in for Create's MechanicalPressBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.press;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.content.processing.basin.BasinOperatingBlockEntity;
import com.simibubi.create.foundation.advancement.CreateAdvancement;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.recipe.RecipeApplier;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MechanicalPressBlockEntity extends BasinOperatingBlockEntity implements PressingBehaviour.PressingBehaviourSpecifics {
    public static final CreateAdvancement PRESS = new CreateAdvancement("press");

    public PressingBehaviour pressingBehaviour;

    public MechanicalPressBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Does not call super, so the basin checker that Create's BasinOperatingBlockEntity adds is
     * absent in this stub.
     */
    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        pressingBehaviour = new PressingBehaviour(this);
        behaviours.add(pressingBehaviour);
    }

    public PressingBehaviour getPressingBehaviour() {
        return pressingBehaviour;
    }

    /**
     * Searches only plain pressing recipes here, unlike Create, which first looks for a sequenced
     * assembly step matching the item.
     */
    public Optional<RecipeHolder<PressingRecipe>> getRecipe(ItemStack item) {
        if (level == null || item.isEmpty()) {
            return Optional.empty();
        }
        SingleRecipeInput input = new SingleRecipeInput(item);
        return level.getRecipeManager().getAllRecipesFor(AllRecipeTypes.PRESSING.<SingleRecipeInput, PressingRecipe>getType()).stream()
                .filter(holder -> holder.value().matches(input, level))
                .findFirst();
    }

    @Override
    public boolean tryProcessInBasin(boolean simulate) {
        applyBasinRecipe();
        return true;
    }

    @Override
    public boolean tryProcessOnBelt(TransportedItemStack input, List<ItemStack> outputList, boolean simulate) {
        Optional<RecipeHolder<PressingRecipe>> recipe = getRecipe(input.stack);
        if (recipe.isEmpty()) {
            return false;
        }
        if (!simulate) {
            outputList.addAll(RecipeApplier.applyRecipeOn(level, input.stack.copyWithCount(1), recipe.get().value(), false));
            if (input.stack.getCount() > 1) {
                outputList.add(input.stack.copyWithCount(input.stack.getCount() - 1));
            }
        }
        return true;
    }

    @Override
    public boolean tryProcessInWorld(ItemEntity itemEntity, boolean simulate) {
        ItemStack item = itemEntity.getItem();
        Optional<RecipeHolder<PressingRecipe>> recipe = getRecipe(item);
        if (recipe.isEmpty()) {
            return false;
        }
        if (!simulate) {
            int count = canProcessInBulk() ? item.getCount() : 1;
            List<ItemStack> results = RecipeApplier.applyRecipeOn(level, item.copyWithCount(count), recipe.get().value(), false);
            item.shrink(count);
            for (ItemStack result : results) {
                level.addFreshEntity(new ItemEntity(level, itemEntity.getX(), itemEntity.getY(), itemEntity.getZ(), result));
            }
            if (item.isEmpty()) {
                itemEntity.discard();
            }
        }
        return true;
    }

    /**
     * Fixed false in this stub, whereas Create reads its bulk pressing server option.
     */
    @Override
    public boolean canProcessInBulk() {
        return false;
    }

    @Override
    public void onPressingCompleted() {
        if (pressingBehaviour.onBasin() && matchBasinRecipe(currentRecipe)) {
            startProcessingBasin();
        }
    }

    @Override
    public float getKineticSpeed() {
        return getSpeed();
    }

    @Override
    public void startProcessingBasin() {
        pressingBehaviour.start(PressingBehaviour.Mode.BASIN);
    }

    @Override
    protected boolean isRunning() {
        return pressingBehaviour.running;
    }

    /**
     * Accepts only compacting recipes here, unlike Create, which also takes suitable crafting
     * recipes.
     */
    @Override
    protected boolean matchStaticFilters(Recipe<?> recipe) {
        return recipe.getType() == AllRecipeTypes.COMPACTING.getType();
    }

    @Override
    protected Optional<CreateAdvancement> getProcessedRecipeTrigger() {
        return Optional.of(PRESS);
    }
}
