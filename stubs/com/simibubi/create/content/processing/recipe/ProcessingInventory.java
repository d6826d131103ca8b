// Stand-in for Create's ProcessingInventory (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.processing.recipe;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ProcessingInventory extends ItemStackHandler {
    public float remainingTime;
    public float recipeDuration;
    public boolean appliedRecipe;
    public Consumer<ItemStack> callback;

    public ProcessingInventory(Consumer<ItemStack> callback) {
        super(16);
        this.callback = callback;
    }

    public boolean isEmpty() {
        for (int slot = 0; slot < getSlots(); slot++) {
            if (!getStackInSlot(slot).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public void clear() {
        for (int slot = 0; slot < getSlots(); slot++) {
            stacks.set(slot, ItemStack.EMPTY);
        }
        remainingTime = 0;
        recipeDuration = 0;
        appliedRecipe = false;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack rest = super.insertItem(slot, stack, simulate);
        // The callback starts processing once something actually went in.
        if (!simulate && rest.getCount() != stack.getCount()) {
            callback.accept(getStackInSlot(slot));
        }
        return rest;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // Only the input slot accepts items, and only while nothing is processed or waiting.
        return slot == 0 && isEmpty();
    }
}
