/*
 * Exposes the burner's single fuel slot to item automation through NeoForge's item handler
 * interface. Every read and write goes through the block entity's fuel stack, which is changed in
 * place and followed by setChanged. On insert, a fluid container holding burnable fluid is burned
 * at once and its emptied form comes back as the remainder. Any other fuel merges into the stored
 * stack up to the smaller of the slot limit and the item's stack size.
 */
package dev.obnedor.steam_letters.common.block.burner;

import lombok.RequiredArgsConstructor;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

/**
 * 固体燃料方块的存放材料的输入输出口
 */
@RequiredArgsConstructor
public class FuelItemHandler implements IItemHandler {
    private final SolidBurnerBlockEntity entity;

    @Override
    public int getSlots() {
        return 1;
    }

    @Override
    public @NotNull ItemStack getStackInSlot(int slot) {
        return slot == 0 ? entity.getFuel() : ItemStack.EMPTY;
    }

    @Override
    public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        // Only slot 0 exists, and a non-fuel stack is refused whole.
        if (slot != 0 || stack.isEmpty() || !entity.isFuel(stack)) {
            return stack;
        }

        // For a filled container, burn time for the whole count is added and the emptied
        // containers are returned; the filled items are never stored.
        ItemStack remaining = entity.consumeContainerFuel(stack, stack.getCount(), simulate);
        if (!remaining.isEmpty()) {
            return remaining;
        }

        ItemStack fuel = entity.getFuel();
        if (!fuel.isEmpty()) {
            // A different stored item blocks insertion entirely.
            if (!ItemStack.isSameItemSameComponents(fuel, stack)) {
                return stack;
            }
        }

        // Example: 60 stored of a 64-stack item, inserting 10 gives space 4, so the slot reaches
        // 64 and 6 are returned.
        int limit = Math.min(getSlotLimit(0), stack.getMaxStackSize());
        int current = fuel.getCount();
        int space = limit - current;
        if (space <= 0) {
            return stack;
        }

        int count = Math.min(space, stack.getCount());
        if (!simulate) {
            if (fuel.isEmpty()) {
                // A copy is stored so the caller's stack is not shared with the slot.
                entity.setFuel(stack.copyWithCount(count));
            } else {
                // The entity's own stack is grown in place.
                fuel.grow(count);
            }
            entity.setChanged();
        }

        ItemStack remain = stack.copy();
        remain.shrink(count);
        return remain;
    }

    @Override
    public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (slot != 0 || amount <= 0) {
            return ItemStack.EMPTY;
        }

        ItemStack fuel = entity.getFuel();
        if (fuel.isEmpty()) {
            return ItemStack.EMPTY;
        }

        int extract = Math.min(amount, fuel.getCount());
        ItemStack result = fuel.copyWithCount(extract);
        if (!simulate) {
            fuel.shrink(extract);
            if (fuel.isEmpty()) {
                // Once shrunk to zero, the slot is reset to the EMPTY sentinel.
                entity.setFuel(ItemStack.EMPTY);
            }
            entity.setChanged();
        }
        return result;
    }

    @Override
    public int getSlotLimit(int slot) {
        return SolidBurnerBlockEntity.FUEL_SLOT_LIMIT;
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        return slot == 0 && entity.isFuel(stack);
    }
}
