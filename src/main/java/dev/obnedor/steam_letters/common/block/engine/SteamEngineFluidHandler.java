/*
 * Adapts a single SteamEngineFluidTank to NeoForge's IFluidHandler capability: every query and
 * every fill is forwarded to that tank, while both drain methods always return an empty stack.
 */
package dev.obnedor.steam_letters.common.block.engine;

import lombok.RequiredArgsConstructor;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes the engine's steam tank as one fill-only tank. The engine burns its own steam, so
 * nothing can be drained back out through this handler.
 */
@RequiredArgsConstructor
public class SteamEngineFluidHandler implements IFluidHandler {
    /**
     * The tank that every query and fill is forwarded to; this handler keeps no fluid state of its
     * own.
     */
    private final SteamEngineFluidTank tank;

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public @NotNull FluidStack getFluidInTank(int tank) {
        // The tank index is ignored, since getTanks reports exactly one tank, so any index reads
        // the same tank.
        return this.tank.getFluid();
    }

    @Override
    public int getTankCapacity(int tank) {
        return this.tank.getCapacity();
    }

    @Override
    public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
        return this.tank.isFluidValid(stack);
    }

    @Override
    public int fill(FluidStack stack, FluidAction action) {
        // The action is passed through unchanged, so the tank decides whether a simulated fill
        // leaves its contents alone.
        return tank.fill(stack, action);
    }

    @Override
    public @NotNull FluidStack drain(FluidStack stack, FluidAction action) {
        // Both drain overloads refuse in the same way, whatever the requested fluid or amount.
        return FluidStack.EMPTY;
    }

    @Override
    public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
        return FluidStack.EMPTY;
    }
}
