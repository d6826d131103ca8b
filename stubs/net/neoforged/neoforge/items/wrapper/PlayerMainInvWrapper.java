// Stand-in for NeoForge's PlayerMainInvWrapper (net.neoforged.neoforge.items.wrapper): the player's 36 main slots as an item handler.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class PlayerMainInvWrapper implements IItemHandler {
    private final Inventory inventory;

    public PlayerMainInvWrapper(Inventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public int getSlots() {
        return 36;
    }

    // The stand-in inventory lists its filled slots first; the slots past its end are empty.
    @Override
    public ItemStack getStackInSlot(int slot) {
        return slot < inventory.items.size() ? inventory.items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack held = getStackInSlot(slot);
        if (stack.isEmpty() || !held.isEmpty() && !ItemStack.isSameItemSameComponents(held, stack))
            return stack;
        int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - held.getCount());
        if (moved <= 0)
            return stack;
        if (!simulate) {
            // An empty slot past the list's end is appended at the list's end, so the stack may
            // land at a lower index than the slot asked for; NeoForge's wrapper writes to the
            // exact slot of the fixed 36-slot list.
            if (!held.isEmpty())
                held.grow(moved);
            else if (slot < inventory.items.size())
                inventory.items.set(slot, stack.copyWithCount(moved));
            else
                inventory.items.add(stack.copyWithCount(moved));
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack held = getStackInSlot(slot);
        ItemStack taken = held.copyWithCount(Math.min(amount, held.getCount()));
        if (!simulate)
            held.shrink(taken.getCount());
        return taken;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }
}
