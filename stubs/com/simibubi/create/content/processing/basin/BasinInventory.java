// Stand-in for Create's BasinInventory (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.processing.basin;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * This stub implements the item handler directly over a plain ItemStackHandler, whereas Create's
 * BasinInventory extends its own SmartInventory.
 */
public class BasinInventory implements IItemHandlerModifiable {
    protected final ItemStackHandler inv;

    public BasinInventory(int size, BasinBlockEntity te) {
        inv = new ItemStackHandler(size) {
            @Override
            protected void onContentsChanged(int slot) {
                te.notifyChangeOfContents();
            }
        };
    }

    @Override
    public int getSlots() {
        return inv.getSlots();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv.getStackInSlot(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inv.setStackInSlot(slot, stack);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // A basin keeps each item type in one slot only.
        for (int i = 0; i < inv.getSlots(); i++) {
            if (i != slot && ItemStack.isSameItemSameComponents(stack, inv.getStackInSlot(i))) {
                return stack;
            }
        }
        return inv.insertItem(slot, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return inv.extractItem(slot, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return inv.isItemValid(slot, stack);
    }
}
