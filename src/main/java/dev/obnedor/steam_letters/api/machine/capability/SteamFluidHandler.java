/*
 * Adapts a machine's steam storage to NeoForge's fluid handler interface as a single tank. Every
 * method forwards to the ISteamStorage given to the constructor, and the handler keeps no state of
 * its own. Contents, capacity, which fluids are accepted and how much a fill or drain moves are
 * all decided by the machine.
 */
package dev.obnedor.steam_letters.api.machine.capability;

import dev.obnedor.steam_letters.api.machine.ISteamStorage;

import lombok.RequiredArgsConstructor;

import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.NotNull;

/**
 * 将机器的蒸汽存储暴露为单槽位 {@link IFluidHandler Fluid Handler}
 *
 * <p>此 Handler 为机器方块暴露了一个蒸汽流体存储，具体为：</p>
 *
 * <ul>
 *     <li>此 Fluid Handler 仅提供单一的流体槽位</li>
 *     <li>槽位的内容、容量与可接受的流体均由机器决定</li>
 *     <li>仅允许对此槽位进行填充和排空</li>
 * </ul>
 *
 * <p>此 Handler 主要用途为：</p>
 *
 * <ul>
 *     <li>向机器中注入蒸汽</li>
 *     <li>从机器中排放蒸汽</li>
 * </ul>
 */
@RequiredArgsConstructor
public class SteamFluidHandler implements IFluidHandler {
    private final ISteamStorage entity;

    @Override
    public int getTanks() {
        // The tank index is never checked by any method, so every index reads and writes the same
        // storage.
        return 1;
    }

    @Override
    public @NotNull FluidStack getFluidInTank(int tank) {
        return entity.getSteamStack();
    }

    @Override
    public int getTankCapacity(int tank) {
        return entity.getSteamCapacity();
    }

    @Override
    public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
        return entity.isValidSteam(stack);
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        return entity.fillSteam(resource, action);
    }

    @Override
    public @NotNull FluidStack drain(FluidStack stack, FluidAction action) {
        FluidStack steam = entity.getSteamStack();
        Fluid fluid = stack.getFluid();
        // Returns EMPTY when the request is empty, the storage holds nothing, or the requested
        // fluid type differs from the stored one. Only the fluid type is compared, and the amount
        // actually removed is left to drainSteam.
        if (stack.isEmpty() || steam.isEmpty() || !fluid.isSame(steam.getFluid()))
            return FluidStack.EMPTY;
        return entity.drainSteam(stack.getAmount(), action);
    }

    @Override
    public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
        // Draining by amount skips the fluid type check and takes whatever steam is stored.
        return entity.drainSteam(maxDrain, action);
    }
}
