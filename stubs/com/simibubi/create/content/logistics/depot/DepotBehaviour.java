// Stand-in for Create's DepotBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.logistics.depot;

import com.simibubi.create.content.kinetics.belt.behaviour.TransportedItemStackHandlerBehaviour.TransportedResult;
import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.item.ItemHelper;

import java.util.List;
import java.util.function.Function;
import java.util.stream.IntStream;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.ItemStackHandler;

public class DepotBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<DepotBehaviour> TYPE = new BehaviourType<>();

    private TransportedItemStack heldItem;
    public final ItemStackHandler processingOutputBuffer = new ItemStackHandler(8);
    public final IItemHandler itemHandler = new Surface();

    public DepotBehaviour(SmartBlockEntity be) {
        super(be);
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }

    public boolean isEmpty() {
        return heldItem == null
                && IntStream.range(0, processingOutputBuffer.getSlots()).allMatch(slot -> processingOutputBuffer.getStackInSlot(slot).isEmpty());
    }

    public ItemStack getHeldItemStack() {
        return heldItem == null ? ItemStack.EMPTY : heldItem.stack;
    }

    public void setHeldItem(TransportedItemStack heldItem) {
        this.heldItem = heldItem;
    }

    public void removeHeldItem() {
        heldItem = null;
    }

    /**
     * maxDistanceFromCentre is ignored here; Create skips a held item that is still farther than
     * that from the centre.
     */
    public void applyToAllItems(float maxDistanceFromCentre, Function<TransportedItemStack, TransportedResult> processFunction) {
        if (heldItem == null) {
            return;
        }
        TransportedResult result = processFunction.apply(heldItem);
        if (result.doesNothing()) {
            return;
        }
        // The held output, or else the first output, stays on the surface; the rest go to the buffer.
        List<TransportedItemStack> outputs = result.getOutputs();
        heldItem = result.hasHeldOutput() ? result.getHeldOutput() : outputs.isEmpty() ? null : outputs.get(0);
        for (int i = result.hasHeldOutput() ? 0 : 1; i < outputs.size(); i++) {
            // Whatever the buffer cannot take is not kept in this stub, while Create drops it into
            // the world above the depot.
            ItemHandlerHelper.insertItemStacked(processingOutputBuffer, outputs.get(i).stack.copy(), false);
        }
        blockEntity.notifyUpdate();
    }

    @Override
    public void destroy() {
        ItemHelper.dropContents(getWorld(), getPos(), itemHandler);
    }

    private class Surface implements IItemHandler {
        @Override
        public int getSlots() {
            return 1 + processingOutputBuffer.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return slot == 0 ? getHeldItemStack() : processingOutputBuffer.getStackInSlot(slot - 1);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Only an empty surface takes items, one stack at a time.
            if (slot != 0 || heldItem != null || stack.isEmpty()) {
                return stack;
            }
            if (!simulate) {
                heldItem = new TransportedItemStack(stack.copy());
                blockEntity.notifyUpdate();
            }
            return ItemStack.EMPTY;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot != 0) {
                return processingOutputBuffer.extractItem(slot - 1, amount, simulate);
            }
            if (heldItem == null || amount <= 0) {
                return ItemStack.EMPTY;
            }
            int taken = Math.min(amount, heldItem.stack.getCount());
            ItemStack result = heldItem.stack.copyWithCount(taken);
            if (!simulate) {
                heldItem.stack.shrink(taken);
                if (heldItem.stack.isEmpty()) {
                    heldItem = null;
                }
                blockEntity.notifyUpdate();
            }
            return result;
        }

        @Override
        public int getSlotLimit(int slot) {
            return 64;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot == 0;
        }
    }
}
