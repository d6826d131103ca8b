// Stand-in for Create's BoilerHeater (com.simibubi.create): plain host interface, members the mod calls.
package com.simibubi.create.api.boiler;

import com.simibubi.create.api.registry.SimpleRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BoilerHeater {
    float NO_HEAT = -1;

    SimpleRegistry<Block, BoilerHeater> REGISTRY = new SimpleRegistry<>();

    float getHeat(Level level, BlockPos pos, BlockState state);

    static float findHeat(Level level, BlockPos pos, BlockState state) {
        BoilerHeater heater = REGISTRY.get(state.getBlock());
        return heater == null ? NO_HEAT : heater.getHeat(level, pos, state);
    }
}
