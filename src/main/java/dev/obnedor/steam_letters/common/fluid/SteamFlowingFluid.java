/*
 * Base for steam flowing fluids that sets a slope search distance of 3 and an explosion resistance
 * of 100, and gives the fluid air as its block form.
 */
package dev.obnedor.steam_letters.common.fluid;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

import org.jetbrains.annotations.NotNull;

public abstract class SteamFlowingFluid extends BaseFlowingFluid {
    protected SteamFlowingFluid(Properties properties) {
        super(properties.slopeFindDistance(3)
                .explosionResistance(100f)
        );
    }

    @Override
    @NotNull
    public BlockState createLegacyBlock(FluidState state) {
        // Air is returned for every state, so the fluid never has a block of its own.
        return Blocks.AIR.defaultBlockState();
    }
}
