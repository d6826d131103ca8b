/*
 * The flowing form of a steam fluid, adding LEVEL to its fluid state with a default of 7. It is
 * never a source, and its amount is read directly from LEVEL.
 */
package dev.obnedor.steam_letters.common.fluid;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * The flowing form of a steam fluid. Its amount is the level stored in the state, starting at 7.
 */
public class SteamFluidFlowing extends SteamFlowingFluid {
    public SteamFluidFlowing(Properties properties) {
        super(properties);
        // This runs after the super constructor has built the state definition, where
        // createFluidStateDefinition has already added LEVEL.
        registerDefaultState(getStateDefinition().any().setValue(LEVEL, 7));
    }

    @Override
    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
        super.createFluidStateDefinition(builder);
        // Without this line, setValue(LEVEL, 7) in the constructor would throw, because the state
        // would have no such property.
        builder.add(LEVEL);
    }

    @Override
    public boolean isSource(FluidState state) {
        return false;
    }

    @Override
    public int getAmount(FluidState state) {
        return state.getValue(LEVEL);
    }
}
