// Stand-in for Create's FluidTankBlock (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.fluids.tank;

import com.simibubi.create.api.connectivity.ConnectivityHandler;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// The block entity type comes from the subclass (Create's own tank types are not part of this stand-in).
public abstract class FluidTankBlock extends Block implements IBE<FluidTankBlockEntity> {
    protected final boolean creative;

    protected FluidTankBlock(Properties properties, boolean creative) {
        super(properties);
        this.creative = creative;
    }

    @Override
    public Class<FluidTankBlockEntity> getBlockEntityClass() {
        return FluidTankBlockEntity.class;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.getBlock() != newState.getBlock() && level.getBlockEntity(pos) instanceof FluidTankBlockEntity tank) {
            ConnectivityHandler.splitMulti(tank);
        }
        IBE.onRemove(state, level, pos, newState);
    }
}
