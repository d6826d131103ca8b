// Stand-in for Create's PumpBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.fluids.pump;

import com.simibubi.create.content.fluids.FluidPropagator;
import com.simibubi.create.content.fluids.FluidTransportBehaviour;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class PumpBlockEntity extends KineticBlockEntity {
    public PumpBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    protected Direction getFront() {
        BlockState state = getBlockState();
        return state != null && state.hasProperty(PumpBlock.FACING) ? state.getValue(PumpBlock.FACING) : null;
    }

    public void updatePressureChange() {
        Direction front = getFront();
        if (level == null || front == null) {
            return;
        }
        // Pressure pushes out of the front and pulls in from the back.
        distributePressureTo(front);
        distributePressureTo(front.getOpposite());
    }

    protected void distributePressureTo(Direction side) {
        if (getSpeed() == 0) {
            return;
        }
        FluidTransportBehaviour pipe = FluidPropagator.getPipe(level, worldPosition.relative(side));
        if (pipe != null) {
            pipe.addPressure(side.getOpposite(), side == getFront(), Math.abs(getSpeed()));
        }
    }
}
