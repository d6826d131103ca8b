/*
 * A fluid tank that accepts only stacks approved by SteamBoilerBlockEntity.isSteamStack, passing
 * capacity and the change callback to SmartFluidTank unchanged.
 */
package dev.obnedor.steam_letters.common.block.boiler;

import com.simibubi.create.foundation.fluid.SmartFluidTank;

import java.util.function.Consumer;

import net.neoforged.neoforge.fluids.FluidStack;

public class SteamTank extends SmartFluidTank {
    public SteamTank(int capacity, Consumer<FluidStack> updateCallback) {
        super(capacity, updateCallback);
    }

    @Override
    public boolean isFluidValid(FluidStack stack) {
        return SteamBoilerBlockEntity.isSteamStack(stack);
    }
}
