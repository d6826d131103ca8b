// Stand-in for Create's SawBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.saw;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.processing.recipe.ProcessingInventory;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.recipe.RecipeApplier;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Extends the plain kinetic block entity, so unlike Create's saw it never breaks blocks, such as
 * trees, in front of it.
 */
public class SawBlockEntity extends KineticBlockEntity {
    public ProcessingInventory inventory;

    public SawBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        inventory = new ProcessingInventory(this::start);
        inventory.remainingTime = -1;
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    private Optional<CuttingRecipe> getRecipe(ItemStack stack) {
        if (level == null || stack.isEmpty()) {
            return Optional.empty();
        }
        SingleRecipeInput input = new SingleRecipeInput(stack);
        // Looks only at cutting recipes here; Create also lets the saw run stonecutting recipes
        // when its server config allows.
        return level.getRecipeManager().getAllRecipesFor(AllRecipeTypes.CUTTING.<SingleRecipeInput, CuttingRecipe>getType()).stream()
                .map(RecipeHolder::value)
                .filter(recipe -> recipe.matches(input, level))
                .findFirst();
    }

    public void start(ItemStack inserted) {
        if (inventory.isEmpty() || level == null || level.isClientSide()) {
            return;
        }
        Optional<CuttingRecipe> recipe = getRecipe(inventory.getStackInSlot(0));
        // Each further item of the stack adds a fifth of the base time.
        int time = recipe.map(CuttingRecipe::getProcessingDuration).filter(t -> t > 0).orElse(100);
        inventory.remainingTime = time * Math.max(1, (inserted.getCount() + 4) / 5);
        inventory.recipeDuration = inventory.remainingTime;
        inventory.appliedRecipe = false;
        sendData();
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide() || getSpeed() == 0) {
            return;
        }
        // Outputs wait in the inventory in this stub, whereas Create's saw pushes finished items
        // out onto a belt or into the world.
        if (inventory.appliedRecipe) {
            // Finished work waits until every output has been taken out.
            if (inventory.isEmpty()) {
                inventory.appliedRecipe = false;
                inventory.remainingTime = -1;
            }
            return;
        }
        if (inventory.remainingTime == -1) {
            if (!inventory.isEmpty()) {
                start(inventory.getStackInSlot(0));
            }
            return;
        }
        inventory.remainingTime -= Mth.clamp(Math.abs(getSpeed()) / 24, 1, 128);
        if (inventory.remainingTime > 0) {
            return;
        }
        applyRecipe();
        inventory.appliedRecipe = true;
        sendData();
    }

    private void applyRecipe() {
        ItemStack input = inventory.getStackInSlot(0);
        Optional<CuttingRecipe> recipe = getRecipe(input);
        if (recipe.isEmpty()) {
            return;
        }
        List<ItemStack> results = RecipeApplier.applyRecipeOn(level, input, recipe.get(), false);
        inventory.clear();
        for (int i = 0; i < results.size() && i + 1 < inventory.getSlots(); i++) {
            inventory.setStackInSlot(i + 1, results.get(i));
        }
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putInt("RemainingTime", (int) inventory.remainingTime);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        inventory.remainingTime = tag.getInt("RemainingTime");
    }
}
