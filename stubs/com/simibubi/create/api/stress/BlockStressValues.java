// Stand-in for Create's BlockStressValues (com.simibubi.create.api.stress): stress impact/capacity per block.
package com.simibubi.create.api.stress;

import com.simibubi.create.api.registry.SimpleRegistry;

import java.util.function.DoubleSupplier;

import net.minecraft.world.level.block.Block;

public class BlockStressValues {
    public static final SimpleRegistry<Block, DoubleSupplier> IMPACTS = new SimpleRegistry<>();
    public static final SimpleRegistry<Block, DoubleSupplier> CAPACITIES = new SimpleRegistry<>();

    public static double getImpact(Block block) {
        DoubleSupplier value = IMPACTS.get(block);
        return value == null ? 0 : value.getAsDouble();
    }
}
