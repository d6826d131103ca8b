/*
 * Extends Create's boiler fluid handler so that a boiler implementing SteamBoilerData also takes
 * in and gives out steam, meaning fluids tagged as steam or superheated steam. Steam fills go to
 * the steam buffer, and any other fill goes to the base handler. Both drains and the tank queries
 * read only the steam buffer. When the owner does not implement the interface, these return empty
 * or zero. Every call looks up the owner again through steamData(), so the handler itself holds no
 * steam state.
 */
package dev.obnedor.steam_letters.common.boiler;

import com.simibubi.create.content.fluids.tank.BoilerData;

import dev.obnedor.steam_letters.tags.SlFluidTags;

import java.util.Objects;

import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.NotNull;

public class SteamBoilerFluidHandler extends BoilerData.BoilerFluidHandler {

    private final BoilerData owner;

    public SteamBoilerFluidHandler(BoilerData owner) {
        super(Objects.requireNonNull(owner));
        this.owner = owner;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        // Accepts whatever the base boiler handler accepts, plus both steam tags.
        return super.isFluidValid(tank, stack) || this.isSteam(stack);
    }

    @Override
    public int fill(FluidStack stack, FluidAction action) {
        SteamBoilerData steamBoiler = this.steamData();
        if (steamBoiler != null && this.isSteam(stack)) {
            if (action.simulate()) {
                // Simulated fills report free room without touching the buffer, for example
                // capacity 1000 holding 800 gives room 200, so offering 500 returns 200; max(0, …)
                // keeps an overfull buffer from giving a negative result.
                int room = Math.max(0, steamBoiler.sl$getSteamCapacity() - steamBoiler.sl$peekSteam().getAmount());
                return Math.min(stack.getAmount(), room);
            }

            // An executed fill returns whatever the buffer reports it accepted, passing a heat
            // level of 9 or 18 depending on the steam tag.
            return steamBoiler.sl$notifySteamInput(this.steamHeatLevel(stack), stack.getAmount());
        }

        // Non-steam fluids, or owners without a steam buffer, keep the base boiler behaviour.
        return super.fill(stack, action);
    }

    @Override
    @NotNull
    public FluidStack drain(FluidStack resource, FluidAction action) {
        SteamBoilerData steamBoiler = this.steamData();
        // Draining never reaches the base handler, so only steam can leave through this handler.
        if (steamBoiler == null || resource.isEmpty()) {
            return FluidStack.EMPTY;
        }

        FluidStack content = steamBoiler.sl$peekSteam();
        // The request must name the same fluid with the same components as the stored steam,
        // otherwise nothing is drained.
        if (content.isEmpty() || !FluidStack.isSameFluidSameComponents(content, resource)) {
            return FluidStack.EMPTY;
        }

        int drained = steamBoiler.sl$drainSteam(resource.getAmount(), action.simulate());
        // The result carries the stored fluid with the amount the buffer actually drained, which
        // may be less than requested.
        return drained <= 0 ? FluidStack.EMPTY : new FluidStack(content.getFluid(), drained);
    }

    @Override
    @NotNull
    public FluidStack drain(int maxDrain, FluidAction action) {
        SteamBoilerData steamBoiler = this.steamData();
        if (steamBoiler == null) {
            return FluidStack.EMPTY;
        }

        FluidStack content = steamBoiler.sl$peekSteam();
        if (content.isEmpty()) {
            return FluidStack.EMPTY;
        }

        int drained = steamBoiler.sl$drainSteam(maxDrain, action.simulate());
        return drained <= 0 ? FluidStack.EMPTY : new FluidStack(content.getFluid(), drained);
    }

    @Override
    @NotNull
    public FluidStack getFluidInTank(int tank) {
        SteamBoilerData steamBoiler = this.steamData();
        // Every tank index reports the same steam buffer.
        return steamBoiler == null ? FluidStack.EMPTY : steamBoiler.sl$peekSteam();
    }

    @Override
    public int getTankCapacity(int tank) {
        SteamBoilerData steamBoiler = this.steamData();
        return steamBoiler == null ? 0 : steamBoiler.sl$getSteamCapacity();
    }

    private SteamBoilerData steamData() {
        // Null when the owner does not implement SteamBoilerData, which each caller treats as "no
        // steam support".
        return this.owner instanceof SteamBoilerData steamBoiler
                ? steamBoiler
                : null;
    }

    private boolean isSteam(FluidStack stack) {
        Fluid fluid = stack.getFluid();
        return fluid.defaultFluidState().is(SlFluidTags.STEAM)
                || fluid.defaultFluidState().is(SlFluidTags.SUPERHEATED_STEAM);
    }

    private int steamHeatLevel(FluidStack stack) {
        Fluid fluid = stack.getFluid();
        // The superheated tag is checked, so a fluid carrying both tags gets 18.
        return fluid.defaultFluidState().is(SlFluidTags.SUPERHEATED_STEAM) ? 18 : 9;
    }
}
