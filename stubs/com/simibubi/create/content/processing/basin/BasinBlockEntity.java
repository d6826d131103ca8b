// Stand-in for Create's BasinBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.fluid.CombinedTankWrapper;

import java.util.List;

import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;

public class BasinBlockEntity extends SmartBlockEntity {
    public BasinInventory inputInventory;
    public BasinInventory outputInventory;
    public FilteringBehaviour filtering;
    public SmartFluidTankBehaviour inputTank;
    protected SmartFluidTankBehaviour outputTank;
    protected IItemHandler itemCapability;
    protected IFluidHandler fluidCapability;
    protected boolean contentsChanged;

    public BasinBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        inputInventory = new BasinInventory(9, this);
        outputInventory = new BasinInventory(9, this);
        itemCapability = new CombinedItems(inputInventory, outputInventory);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        filtering = new FilteringBehaviour(this, new ValueBoxTransform.Sided() {
            @Override
            protected Vec3 getSouthLocation() {
                return VecHelper.voxelSpace(8, 12, 15.75);
            }
        }).withCallback(filter -> notifyChangeOfContents());
        behaviours.add(filtering);
        inputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.INPUT, this, 2, 1000, true)
                .whenFluidUpdates(this::notifyChangeOfContents);
        outputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.OUTPUT, this, 2, 1000, true)
                .whenFluidUpdates(this::notifyChangeOfContents)
                .forbidInsertion();
        behaviours.add(inputTank);
        behaviours.add(outputTank);
        fluidCapability = new CombinedTankWrapper(inputTank.getCapability(), outputTank.getCapability());
    }

    public void notifyChangeOfContents() {
        contentsChanged = true;
    }

    public boolean canContinueProcessing() {
        // Processing goes on while the output side still has an empty slot.
        for (int slot = 0; slot < outputInventory.getSlots(); slot++) {
            if (outputInventory.getStackInSlot(slot).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private record CombinedItems(IItemHandler input, IItemHandler output) implements IItemHandler {
        private IItemHandler of(int slot) {
            return slot < input.getSlots() ? input : output;
        }

        private int local(int slot) {
            return slot < input.getSlots() ? slot : slot - input.getSlots();
        }

        @Override
        public int getSlots() {
            return input.getSlots() + output.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return of(slot).getStackInSlot(local(slot));
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Only the input side accepts items from outside.
            return of(slot) == input ? input.insertItem(slot, stack, simulate) : stack;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return of(slot).extractItem(local(slot), amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            return of(slot).getSlotLimit(local(slot));
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return of(slot) == input && input.isItemValid(slot, stack);
        }
    }
}
