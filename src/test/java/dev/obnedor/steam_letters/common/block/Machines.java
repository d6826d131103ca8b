package dev.obnedor.steam_letters.common.block;

import dev.obnedor.steam_letters.TestHost;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/** Shared setup for the machine tests: a started mod, a fresh level, blocks placed as a player would. */
public final class Machines {
    private Machines() {}

    public static ServerLevel level() {
        TestHost.start();
        return new ServerLevel();
    }

    @SuppressWarnings("unchecked")
    public static <T> T place(ServerLevel level, BlockPos pos, Block block) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        return (T) level.getBlockEntity(pos);
    }

    /** Pours fluid in through the block's fluid capability, as a pipe would. */
    public static int pour(ServerLevel level, BlockPos pos, Fluid fluid, int amount) {
        IFluidHandler handler = level.getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP);
        return handler.fill(new FluidStack(fluid, amount), IFluidHandler.FluidAction.EXECUTE);
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
