// Stand-in for Create's PumpBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.fluids.pump;

import com.simibubi.create.content.fluids.FluidPropagator;
import com.simibubi.create.content.fluids.FluidTransportBehaviour;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        // Fluid passes through the pump along its facing axis, as through a pipe.
        behaviours.add(new FluidTransportBehaviour(this) {
            @Override
            public boolean canHaveFlowToward(BlockState state, Direction direction) {
                return state.getValue(PumpBlock.FACING).getAxis() == direction.getAxis();
            }
        });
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
        // Pressure spreads through every pipe connected on that side, up to the pump's range; each pipe
        // feels it on the face pointing back toward the pump.
        Set<BlockPos> visited = new HashSet<>(Set.of(worldPosition));
        Deque<Map.Entry<BlockPos, Direction>> frontier = new ArrayDeque<>(List.of(Map.entry(worldPosition.relative(side), side.getOpposite())));
        while (!frontier.isEmpty() && visited.size() <= FluidPropagator.getPumpRange()) {
            Map.Entry<BlockPos, Direction> node = frontier.poll();
            FluidTransportBehaviour pipe = FluidPropagator.getPipe(level, node.getKey());
            if (pipe == null || !visited.add(node.getKey())) {
                continue;
            }
            // This stub ignores the sign of the speed, so the pump always pushes out of its
            // facing. In Create, turning the pump the other way reverses the flow.
            pipe.setPressure(node.getValue(), side == getFront(), Math.abs(getSpeed()));
            for (Direction exit : Direction.values()) {
                if (exit != node.getValue() && pipe.canHaveFlowToward(level.getBlockState(node.getKey()), exit)) {
                    frontier.add(Map.entry(node.getKey().relative(exit), exit.getOpposite()));
                }
            }
        }
    }
}
