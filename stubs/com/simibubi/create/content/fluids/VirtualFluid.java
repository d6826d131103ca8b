// Stand-in for Create's VirtualFluid (com.simibubi.create): a fluid that only exists in tanks and items, never placed.
package com.simibubi.create.content.fluids;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

public class VirtualFluid extends BaseFlowingFluid {
    public VirtualFluid(Properties properties) {
        super(properties);
    }

    // Never placed in the world, so every state counts as a full source with no block form.
    @Override
    public boolean isSource(FluidState state) {
        return true;
    }

    @Override
    public int getAmount(FluidState state) {
        // This stub gives a full 8, where Create's VirtualFluid gives 0.
        return 8;
    }

    @Override
    public BlockState createLegacyBlock(FluidState state) {
        return Blocks.AIR.defaultBlockState();
    }
}
