// Stand-in for Create's FluidPropagator (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.fluids;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.infrastructure.config.AllConfigs;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

public class FluidPropagator {
    public static FluidTransportBehaviour getPipe(BlockGetter reader, BlockPos pos) {
        return BlockEntityBehaviour.get(reader, pos, FluidTransportBehaviour.TYPE);
    }

    public static int getPumpRange() {
        return AllConfigs.server().fluids.mechanicalPumpRange.get();
    }

    public static void resetAffectedFluidNetworks(Level level, BlockPos start, Direction side) {
        // Clears pressure and flows on every pipe reachable from the given side, within pump range.
        Set<BlockPos> visited = new HashSet<>();
        Deque<BlockPos> frontier = new ArrayDeque<>();
        frontier.add(start.relative(side));
        visited.add(start);
        while (!frontier.isEmpty() && visited.size() <= getPumpRange() * 64) {
            BlockPos pos = frontier.poll();
            if (!visited.add(pos)) {
                continue;
            }
            FluidTransportBehaviour pipe = getPipe(level, pos);
            if (pipe == null) {
                continue;
            }
            pipe.wipePressure();
            for (Direction direction : Direction.values()) {
                if (pipe.canHaveFlowToward(level.getBlockState(pos), direction)) {
                    frontier.add(pos.relative(direction));
                }
            }
        }
    }
}
