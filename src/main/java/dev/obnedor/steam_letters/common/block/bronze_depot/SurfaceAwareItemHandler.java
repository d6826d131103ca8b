/*
 * Joins two item handlers into one slot range. Indices below the first handler's slot count go to
 * it unchanged, and higher ones are shifted down by that count and go to the second. With 15
 * storage slots and a one-slot surface, getSlots returns 16 and index 15 means surface slot 0.
 * Slot counts are read on every call rather than stored.
 */
package dev.obnedor.steam_letters.common.block.bronze_depot;

import lombok.RequiredArgsConstructor;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

/**
 * 将青铜托盘的仓储与 Create 托盘表面组合为单一的物品处理器视图。
 *
 * <p>前面的槽位对应仓储，其后的槽位对应托盘表面。
 */
@RequiredArgsConstructor
public class SurfaceAwareItemHandler implements IItemHandler {
    private final IItemHandler inventory;
    private final IItemHandler surface;

    @Override
    public int getSlots() {
        return inventory.getSlots() + surface.getSlots();
    }

    @Override
    public @NotNull ItemStack getStackInSlot(int slot) {
        return slot < inventory.getSlots()
                ? inventory.getStackInSlot(slot)
                : surface.getStackInSlot(slot - inventory.getSlots());
    }

    @Override
    public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        return slot < inventory.getSlots()
                ? inventory.insertItem(slot, stack, simulate)
                : surface.insertItem(slot - inventory.getSlots(), stack, simulate);
    }

    @Override
    public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
        return slot < inventory.getSlots()
                ? inventory.extractItem(slot, amount, simulate)
                : surface.extractItem(slot - inventory.getSlots(), amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return slot < inventory.getSlots()
                ? inventory.getSlotLimit(slot)
                : surface.getSlotLimit(slot - inventory.getSlots());
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        return slot < inventory.getSlots()
                ? inventory.isItemValid(slot, stack)
                : surface.isItemValid(slot - inventory.getSlots(), stack);
    }
}
