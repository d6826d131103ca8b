/*
 * Checks the steam engine and flywheel pair in a test level: an engine is placed with a facing and
 * a starting amount of steam, a flywheel is placed with its axis east-west, and the level is
 * ticked through Machines.tick before the test reads speed, stress capacity, the engine's LIT
 * state and the side the wheel is connected on. The first test runs an engine from a boiler and
 * then from its own tank. The second checks which engines may claim a wheel and how a claim passes
 * on when an engine is removed. The third reads the specs registered for the bronze blocks.
 */
package dev.obnedor.steam_letters.common.block.engine;

import static dev.obnedor.steam_letters.common.block.Machines.handler;
import static dev.obnedor.steam_letters.common.block.Machines.tick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.api.machine.SteamEngineDriveSpec;
import dev.obnedor.steam_letters.api.machine.SteamFlywheelSpec;
import dev.obnedor.steam_letters.common.block.Machines;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock.ConnectionState;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlockEntity;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;

class SteamEngineTest {
    /**
     * Every fill and drain here uses EXECUTE, so each call really changes the tank contents
     * instead of only simulating it.
     */
    private static final IFluidHandler.FluidAction EXECUTE = IFluidHandler.FluidAction.EXECUTE;

    @Test
    void boilerDrivenEngineTurnsTheWheelAndItsShaftByStageAndStopsWithoutSteam() {
        ServerLevel level = Machines.level();
        // A 2x2x2 bronze boiler over seething blazes, the engine behind it facing away, the wheel two blocks ahead.
        Machines.largeBoilerOverSeethingBlazes(level);
        // (0,1,1) is one block of the 2x2x2 boiler. The engine at (0,1,2) sits directly south of
        // it, and the wheel at (0,1,4) is two blocks further south.
        BlockPos boilerPos = new BlockPos(0, 1, 1);
        // 20,000 mB of water keeps the boiler supplied through the warm-up and the later checks.
        handler(level, boilerPos).fill(new FluidStack(Fluids.WATER, 20_000), EXECUTE);
        BlockPos enginePos = new BlockPos(0, 1, 2);
        // The engine starts with an empty tank (0 mB), so its first drive can only come from
        // boiler steam.
        SteamEngineBlockEntity engine = engine(level, enginePos, Direction.SOUTH, 0);
        SteamFlywheelBlockEntity wheel = wheel(level, SlBlocks.BRONZE_STEAM_FLYWHEEL.get(), new BlockPos(0, 1, 4));
        // A kinetic block entity with no behaviours and no real block (its state is air). It sits
        // east of the wheel on the wheel's axis, so any speed it reports has to come from the
        // wheel.
        KineticBlockEntity shaft = new KineticBlockEntity(null, new BlockPos(1, 1, 4), Blocks.AIR.defaultBlockState()) {
            @Override
            public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}
        };
        // It is installed as a bare block entity because there is no block to place for it.
        level.setBlockEntity(shaft);

        // 60 ticks give the engine time to warm up and reach its stage.
        tick(level, 60);
        // The engine is north of the wheel here and gives LEFT. The second test shows that an
        // engine to the south gives RIGHT.
        assertEquals(ConnectionState.LEFT, wheel.getBlockState().getValue(SteamFlywheelBlock.CONNECTION));
        assertTrue(level.getBlockState(enginePos).getValue(SteamEngineBlock.LIT));
        // Boiler steam counts at the 0.75 suck efficiency: stage 3, three quarters of 16384 SU.
        assertEquals(32, wheel.getSpeed());
        // Capacity per unit of speed times speed is the total SU. 0.75 × 16384 = 12,288.
        assertEquals(12_288, wheel.calculateAddedStressCapacity() * wheel.getSpeed());
        // The shaft turns at the wheel's own 32.
        assertEquals(32, shaft.getSpeed());

        // Steam piped into the engine's own tank meets the whole demand; water is refused.
        IFluidHandler engineTank = handler(level, enginePos);
        // fill returns the amount accepted, so 0 means the engine's tank takes no water at all.
        assertEquals(0, engineTank.fill(new FluidStack(Fluids.WATER, 1000), EXECUTE));
        // All 600 mB of steam is accepted, which leaves the tank holding steam for the next 20
        // ticks.
        assertEquals(600, engineTank.fill(new FluidStack(SlFluids.STEAM.getSource(), 600), EXECUTE));
        // With steam in its own tank the engine reaches the full 16,384 SU instead of the 12,288
        // it gets from boiler steam.
        tick(level, 20);
        assertEquals(16_384, engine.getAppliedStrength());
        assertEquals(16_384, wheel.calculateAddedStressCapacity() * wheel.getSpeed());

        // This clears y=0 under the boiler's 2x2 footprint (x and z from 0 to 1), where the blazes
        // are, so the boiler loses its heat.
        for (int x = 0; x < 2; x++) for (int z = 0; z < 2; z++) level.removeBlock(new BlockPos(x, 0, z), false);
        tick(level, 10);
        // Integer.MAX_VALUE asks the boiler handler for as much as it will give, so no leftover
        // fluid keeps it producing steam.
        handler(level, boilerPos).drain(Integer.MAX_VALUE, EXECUTE);
        // 100 ticks are long enough, as the asserts require, for the engine to burn through the
        // steam left in its own tank and stop.
        tick(level, 100);
        assertEquals(0, wheel.getSpeed());
        assertEquals(0, shaft.getSpeed());
        assertFalse(level.getBlockState(enginePos).getValue(SteamEngineBlock.LIT));
    }

    @Test
    void wheelOfAnotherMaterialOrAnotherEnginesIsRefusedAndABrokenEngineLetsItGo() {
        ServerLevel level = Machines.level();
        // The 10,000 mB of steam comes with the engine itself, so this test needs no boiler.
        SteamEngineBlockEntity first = engine(level, new BlockPos(0, 1, 0), Direction.SOUTH, 10_000);
        SteamFlywheelBlockEntity wheel = wheel(level, SlBlocks.BRONZE_STEAM_FLYWHEEL.get(), new BlockPos(0, 1, 2));
        // This engine sits six blocks east, far from the bronze pair, and faces its own wheel two
        // blocks south.
        SteamEngineBlockEntity onIron = engine(level, new BlockPos(6, 1, 0), Direction.SOUTH, 10_000);
        // The wheel is built in place with material id test:iron. A bronze engine refuses a wheel
        // whose material is not bronze.
        SteamFlywheelBlockEntity iron = wheel(level, new SteamFlywheelBlock(BlockBehaviour.Properties.of(),
                new SteamFlywheelSpec(ResourceLocation.fromNamespaceAndPath("test", "iron"), null)), new BlockPos(6, 1, 2));
        // One tick before the second engine exists lets the first engine claim the shared wheel
        // first.
        level.tick();
        // The second engine faces north toward the same wheel from z=4.
        SteamEngineBlockEntity second = engine(level, new BlockPos(0, 1, 4), Direction.NORTH, 10_000);
        tick(level, 60);
        assertEquals(32, wheel.getSpeed());
        assertEquals(ConnectionState.LEFT, wheel.getBlockState().getValue(SteamFlywheelBlock.CONNECTION));
        // The wheel is already claimed, so the second engine applies no strength even though it
        // has steam.
        assertEquals(0, second.getAppliedStrength());
        assertEquals(0, onIron.getAppliedStrength());
        assertEquals(ConnectionState.NONE, iron.getBlockState().getValue(SteamFlywheelBlock.CONNECTION));
        assertEquals(0, iron.getSpeed());

        // Broken, the first engine lets the wheel go; the second takes it and, once warm, drives it.
        level.removeBlock(first.getBlockPos(), false);
        tick(level, 1);
        // One tick after the first engine is removed, the wheel reconnects to the second engine's
        // side. Its speed stays 0 until that engine warms up.
        assertEquals(ConnectionState.RIGHT, wheel.getBlockState().getValue(SteamFlywheelBlock.CONNECTION));
        assertEquals(0, wheel.getSpeed());
        tick(level, 60);
        // The engine runs on the steam in its own tank, so it reaches the full 16,384.
        assertEquals(16_384, second.getAppliedStrength());
        level.removeBlock(second.getBlockPos(), false);
        // 11 ticks after the last engine is removed, the wheel has stopped and holds no
        // connection.
        tick(level, 11);
        assertEquals(0, wheel.getSpeed());
        assertEquals(ConnectionState.NONE, wheel.getBlockState().getValue(SteamFlywheelBlock.CONNECTION));
    }

    @Test
    void registrateBuildersGiveTheBronzeBlocksTheirSpecs() {
        // Starting the host builds the registries, which the registrate suppliers below need
        // before get can return a block.
        TestHost.start();
        SteamEngineDriveSpec spec = SlBlocks.BRONZE_STEAM_ENGINE.get().getDriveSpec();
        assertEquals(16384.0, spec.getStrength());
        assertEquals(32.0, spec.getSpeed());
        assertEquals(12.0, spec.getConsumption());
        assertEquals(32_000, spec.getCapacity());
        assertEquals(SlApis.loadResource("bronze"), spec.getMaterial());
        // An engine accepts a flywheel only when the materials match, which is why both bronze
        // blocks must carry the same material id.
        assertEquals(SlApis.loadResource("bronze"), SlBlocks.BRONZE_STEAM_FLYWHEEL.get().getMaterial());
    }

    private static SteamEngineBlockEntity engine(Level level, BlockPos pos, Direction facing, int steam) {
        // setBlockAndUpdate also creates the block entity, which the handler lookup and the cast
        // below depend on.
        level.setBlockAndUpdate(pos, SlBlocks.BRONZE_STEAM_ENGINE.get().defaultBlockState().setValue(SteamEngineBlock.FACING, facing));
        // A steam value of 0 leaves the tank empty.
        handler(level, pos).fill(new FluidStack(SlFluids.STEAM.getSource(), steam), EXECUTE);
        return (SteamEngineBlockEntity) level.getBlockEntity(pos);
    }

    // The wheel's axis runs east-west, across the engines' north-south facing.
    private static SteamFlywheelBlockEntity wheel(Level level, Block block, BlockPos pos) {
        // With the wheel facing EAST its axis is east-west, across the engines' north-south
        // facing.
        level.setBlockAndUpdate(pos, block.defaultBlockState().setValue(SteamFlywheelBlock.HORIZONTAL_FACING, Direction.EAST));
        return (SteamFlywheelBlockEntity) level.getBlockEntity(pos);
    }
}
