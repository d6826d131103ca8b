// Stand-in for Create's KineticBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class KineticBlockEntity extends SmartBlockEntity {
    protected float speed;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * This returns the stored speed as it is; Create's getSpeed gives zero while the kinetic
     * network is overstressed.
     */
    public float getSpeed() {
        return speed;
    }

    // A kinetic network hands each member its speed.
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getTheoreticalSpeed() {
        return speed;
    }

    // The stress this block applies per rpm: its impact as the stress values give it.
    public float calculateStressApplied() {
        return (float) BlockStressValues.getImpact(getBlockState().getBlock());
    }

    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        tooltip.add(Component.literal("speed " + getSpeed()));
        return true;
    }

    /**
     * Fixed at zero here; Create looks the block's capacity up in its stress values.
     */
    public float calculateAddedStressCapacity() {
        return 0;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        tag.putFloat("Speed", speed);
        super.write(tag, registries, clientPacket);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        speed = tag.getFloat("Speed");
        super.read(tag, registries, clientPacket);
    }
}
