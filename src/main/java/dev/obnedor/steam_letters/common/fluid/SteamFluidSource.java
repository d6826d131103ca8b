/*
 * The source form of a steam fluid, always a source with a fixed amount.
 */
package dev.obnedor.steam_letters.common.fluid;

import net.minecraft.world.level.material.FluidState;

/**
 * The source form of a steam fluid: always a full source block's worth.
 */
public class SteamFluidSource extends SteamFlowingFluid {
    public SteamFluidSource(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isSource(FluidState state) {
        return true;
    }

    @Override
    public int getAmount(FluidState state) {
        // 8 is one more than the flowing form's starting level of 7.
        return 8;
    }
}
