// Stand-in for Create's FluidTankBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.fluids.tank;

import com.simibubi.create.api.connectivity.ConnectivityHandler;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.fluid.SmartFluidTank;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

// A tank is its own controller until a multiblock names another one; sizes count blocks.
public class FluidTankBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    /**
     * Fixed at 8000 mB per block here; Create takes the per-block tank capacity from its server
     * config.
     */
    private static final int CAPACITY_PER_BLOCK = 8000;

    public BoilerData boiler = new BoilerData();
    protected FluidTank tankInventory;
    protected BlockPos controller;
    protected boolean window = true;
    protected boolean forceFluidLevelUpdate;
    protected int width = 1;
    protected int height = 1;
    private boolean updateConnectivity = true;

    public FluidTankBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        tankInventory = createInventory();
    }

    protected SmartFluidTank createInventory() {
        return new SmartFluidTank(CAPACITY_PER_BLOCK, this::onFluidStackChanged);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    protected void onFluidStackChanged(FluidStack newFluidStack) {
        setChanged();
        if (level != null && !level.isClientSide()) {
            sendData();
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (updateConnectivity && level != null && !level.isClientSide()) {
            updateConnectivity = false;
            if (isController()) ConnectivityHandler.formMulti(this);
        }
        if (isController()) {
            boiler.tick(this);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isController() {
        return controller == null || controller.equals(worldPosition);
    }

    public FluidTankBlockEntity getControllerBE() {
        if (isController()) {
            return this;
        }
        BlockEntity blockEntity = level == null ? null : level.getBlockEntity(controller);
        return blockEntity instanceof FluidTankBlockEntity tank ? tank : null;
    }

    public int getTotalTankSize() {
        return width * width * height;
    }

    public FluidTank getTankInventory() {
        return tankInventory;
    }

    @Override
    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        if (!isController()) {
            tag.putLong("Controller", controller.asLong());
            return;
        }
        tag.putInt("Size", width);
        tag.putInt("Height", height);
        tag.putBoolean("Window", window);
        tag.put("TankContent", tankInventory.writeToNBT(registries, new CompoundTag()));
        tag.put("Boiler", boiler.write());
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        controller = tag.contains("Controller") ? BlockPos.of(tag.getLong("Controller")) : null;
        if (!isController()) {
            return;
        }
        width = Math.max(1, tag.getInt("Size"));
        height = Math.max(1, tag.getInt("Height"));
        window = tag.getBoolean("Window");
        tankInventory.setCapacity(getTotalTankSize() * CAPACITY_PER_BLOCK);
        tankInventory.readFromNBT(registries, tag.getCompound("TankContent"));
        boiler.read(tag.getCompound("Boiler"), getTotalTankSize());
    }


    public BlockPos getController() {
        return isController() ? worldPosition : controller;
    }

    /**
     * Only the capacity changes here; Create's version also drains any fluid left above the new
     * capacity.
     */
    public void applyFluidTankSize(int blocks) {
        tankInventory.setCapacity(blocks * CAPACITY_PER_BLOCK);
    }

    // Joins this block to the tank controlled at the given position; a block left alone looks for neighbours again.
    public void setMulti(BlockPos controller, int width, int height) {
        this.controller = controller;
        this.width = width;
        this.height = height;
        updateConnectivity = controller == null;
        notifyUpdate();
    }
}
