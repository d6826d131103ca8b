/*
 * Provides the setup that the block tests share. level() starts the test host before it builds a
 * fresh ServerLevel, so it has to run before any registered block or fluid is used. place() and
 * largeBoilerOverSeethingBlazes() put blocks in the world through setBlockAndUpdate, the same path
 * a player's placement takes. handler() and pour() reach a block's fluid storage through its block
 * capability from the top face. tick() then drives the level forward one tick at a time.
 */
package dev.obnedor.steam_letters.common.block;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;

import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.common.register.SlBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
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

    /** The block's fluid handler, as a pipe on its top sees it. */
    public static IFluidHandler handler(Level level, BlockPos pos) {
        return level.getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP);
    }

    /** Pours fluid in through the block's fluid capability, as a pipe would. */
    public static int pour(ServerLevel level, BlockPos pos, Fluid fluid, int amount) {
        return handler(level, pos).fill(new FluidStack(fluid, amount), IFluidHandler.FluidAction.EXECUTE);
    }

    /** A 2x2x2 bronze boiler at (0..1, 1..2, 0..1) over four seething blaze burners. */
    public static void largeBoilerOverSeethingBlazes(Level level) {
        // The burner block is a new instance with default properties, not taken from a registry,
        // and only its states are placed.
        BlazeBurnerBlock blaze = new BlazeBurnerBlock(BlockBehaviour.Properties.of());
        for (int x = 0; x < 2; x++) {
            for (int z = 0; z < 2; z++) {
                // The heat level is set on every burner, so all four report SEETHING.
                level.setBlockAndUpdate(new BlockPos(x, 0, z), blaze.defaultBlockState().setValue(BlazeBurnerBlock.HEAT_LEVEL, BlazeBurnerBlock.HeatLevel.SEETHING));
                // Each of the four columns gets boilers at y 1 and y 2, which makes eight boiler
                // blocks above the burners at y 0.
                for (int y = 1; y <= 2; y++) level.setBlockAndUpdate(new BlockPos(x, y, z), SlBlocks.BRONZE_BOILER.get().defaultBlockState());
            }
        }
    }

    /**
     * A tick count of zero or less runs no ticks.
     */
    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
