// Stand-in for Create's CombinedTankWrapper (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.fluid;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class CombinedTankWrapper implements IFluidHandler {
    private final IFluidHandler[] handlers;

    public CombinedTankWrapper(IFluidHandler... handlers) {
        this.handlers = handlers;
    }

    private int handlerIndex(int tank) {
        for (int i = 0; i < handlers.length; i++) {
            if (tank < handlers[i].getTanks()) {
                return i;
            }
            tank -= handlers[i].getTanks();
        }
        return -1;
    }

    private int localTank(int tank) {
        for (IFluidHandler handler : handlers) {
            if (tank < handler.getTanks()) {
                return tank;
            }
            tank -= handler.getTanks();
        }
        return tank;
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
        int index = handlerIndex(tank);
        return index < 0 ? FluidStack.EMPTY : handlers[index].getFluidInTank(localTank(tank));
    }

    @Override
    public int getTankCapacity(int tank) {
        int index = handlerIndex(tank);
        return index < 0 ? 0 : handlers[index].getTankCapacity(localTank(tank));
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        int index = handlerIndex(tank);
        return index >= 0 && handlers[index].isFluidValid(localTank(tank), stack);
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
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
