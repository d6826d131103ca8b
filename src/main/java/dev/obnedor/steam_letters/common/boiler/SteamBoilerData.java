/*
 * Declares a boiler's steam buffer: steam input at a heat level, peeking, draining, capacity and a
 * fullness check.
 */
package dev.obnedor.steam_letters.common.boiler;

import net.neoforged.neoforge.fluids.FluidStack;

public interface SteamBoilerData {
    int sl$notifySteamInput(int heatLevel, int amount);

    FluidStack sl$peekSteam();

    int sl$drainSteam(int amount, boolean simulate);

    int sl$getSteamCapacity();

    boolean sl$isSteamBufferFull();
}
