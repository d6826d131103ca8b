/*
 * Exposes a boiler as a two-tank fluid handler, routing queries by tank index to the boiler's
 * water inventory or its steam tank. Filling always goes into the water inventory and draining
 * always comes out of the steam tank, so water only flows in and steam only flows out. Any index
 * other than TANK_STEAM reads the water inventory.
 */
package dev.obnedor.steam_letters.common.block.boiler;

import lombok.RequiredArgsConstructor;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.NotNull;

@RequiredArgsConstructor
public class SteamBoilerTankHandler implements IFluidHandler {
    private final SteamBoilerBlockEntity boiler;

    @Override
    public int getTanks() {
        return 2;
    }

    // Tank 0 is the water inventory, tank 1 is the steam tank
    @Override
    public @NotNull FluidStack getFluidInTank(int tank) {
        return tank == SteamBoilerBlockEntity.TANK_STEAM ?
                this.boiler.getSteamTank().getFluid() :
                this.boiler.getTankInventory().getFluid();
    }

    @Override
    public int getTankCapacity(int tank) {
        return tank == SteamBoilerBlockEntity.TANK_STEAM ?
                this.boiler.getSteamTank().getCapacity() :
                this.boiler.getTankInventory().getCapacity();
    }

    @Override
    public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
        // Only the water slot reports fluids as valid, and only the ones its tank accepts; the
        // steam slot always reports false.
        return tank == SteamBoilerBlockEntity.TANK_WATER && this.boiler.getTankInventory().isFluidValid(stack);
    }

    @Override
    public int fill(FluidStack stack, FluidAction action) {
        // The requested tank is ignored: every fill targets the water inventory, whose own
        // validity check decides what is taken.
        return this.boiler.getTankInventory().fill(stack, action);
    }

    @Override
    public @NotNull FluidStack drain(FluidStack stack, FluidAction action) {
        // Both drain overloads pull only from the steam tank, so water cannot be extracted through
        // this handler.
        return this.boiler.getSteamTank().drain(stack, action);
    }

    @Override
    public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
        return this.boiler.getSteamTank().drain(maxDrain, action);
    }
}
