// Stand-in for Create's CombinedTankWrapper (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.fluid;

import java.util.function.BiFunction;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class CombinedTankWrapper implements IFluidHandler {
    private final IFluidHandler[] handlers;

    public CombinedTankWrapper(IFluidHandler... handlers) {
        this.handlers = handlers;
    }

    // Runs the query on the handler that holds the combined tank index, with the index inside that handler.
    private <T> T onTank(int tank, BiFunction<IFluidHandler, Integer, T> query, T none) {
        for (IFluidHandler handler : handlers) {
            if (tank < handler.getTanks()) {
                return query.apply(handler, tank);
            }
            tank -= handler.getTanks();
        }
        return none;
    }

    @Override
    public int getTanks() {
        int tanks = 0;
        for (IFluidHandler handler : handlers) {
            tanks += handler.getTanks();
        }
        return tanks;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return onTank(tank, IFluidHandler::getFluidInTank, FluidStack.EMPTY);
    }

    @Override
    public int getTankCapacity(int tank) {
        return onTank(tank, IFluidHandler::getTankCapacity, 0);
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return onTank(tank, (handler, local) -> handler.isFluidValid(local, stack), false);
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        // Fills handlers strictly in order; Create's wrapper first tries a handler already holding
        // the same fluid.
        FluidStack rest = resource.copy();
        int filled = 0;
        for (IFluidHandler handler : handlers) {
            if (rest.isEmpty()) {
                break;
            }
            int amount = handler.fill(rest, action);
            rest.shrink(amount);
            filled += amount;
        }
        return filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        for (IFluidHandler handler : handlers) {
            FluidStack drained = handler.drain(resource, action);
            if (!drained.isEmpty()) {
                return drained;
            }
        }
        return FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        for (IFluidHandler handler : handlers) {
            FluidStack drained = handler.drain(maxDrain, action);
            if (!drained.isEmpty()) {
                return drained;
            }
        }
        return FluidStack.EMPTY;
    }
}
