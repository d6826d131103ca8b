/*
 * Exercises the bronze fluid blocks in a level from Machines. A bronze steam pump moves steam
 * between two bronze basins through pipes; a basin tank holds its configured capacity; an advanced
 * spout fills several buckets on a bronze depot in one pour after its setting has been saved and
 * reloaded. The pipes are a minimal SmartBlockEntity carrying Create's FluidTransportBehaviour, so
 * flow runs through Create's transport code without Create's pipe blocks. The place, pour, handler
 * and tick helpers all come from Machines.
 */
package dev.obnedor.steam_letters.common.block;

import static dev.obnedor.steam_letters.common.block.Machines.handler;
import static dev.obnedor.steam_letters.common.block.Machines.place;
import static dev.obnedor.steam_letters.common.block.Machines.pour;
import static dev.obnedor.steam_letters.common.block.Machines.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.fluids.FluidTransportBehaviour;
import com.simibubi.create.content.fluids.pump.PumpBlock;
import com.simibubi.create.content.logistics.depot.DepotBehaviour;
import com.simibubi.create.foundation.block.IBE;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour.ValueSettings;
import com.simibubi.create.infrastructure.config.AllConfigs;

import dev.obnedor.steam_letters.common.block.advanced_spout.AdvancedSpoutBlockEntity;
import dev.obnedor.steam_letters.common.block.advanced_spout.AdvancedSpoutScrollValueBehaviour;
import dev.obnedor.steam_letters.common.block.bronze_depot.BronzeDepotBlockEntity;
import dev.obnedor.steam_letters.common.block.steam_pump.BronzeSteamPumpBlockEntity;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.config.common.BronzeBasinConfig;
import dev.obnedor.steam_letters.tags.SlFluidTags;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;

class BronzeFluidBlocksTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 1, 0);

    /** A straight pipe along X, standing in for the Create pipe a player would lay. */
    private static class Pipe extends SmartBlockEntity {
        Pipe(BlockPos pos, BlockState state) {
            // The block-entity type is null, matching PipeBlock's getBlockEntityType; the entity
            // is only ever built through newBlockEntity.
            super(null, pos, state);
        }

        @Override
        public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
            behaviours.add(new FluidTransportBehaviour(this) {
                @Override
                public boolean canHaveFlowToward(BlockState state, Direction direction) {
                    // Flow is allowed only east and west, so the pipes connect only along the X
                    // line of basins and pump.
                    return direction.getAxis() == Direction.Axis.X;
                }
            });
        }
    }

    private static class PipeBlock extends Block implements IBE<Pipe> {
        PipeBlock() {
            super(BlockBehaviour.Properties.of());
        }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new Pipe(pos, state);
        }

        @Override
        public Class<Pipe> getBlockEntityClass() {
            return Pipe.class;
        }

        @Override
        public BlockEntityType<? extends Pipe> getBlockEntityType() {
            return null;
        }
    }

    @Test
    void pumpMovesSteamAlongItsPipesAtItsSpeedWithoutAShaftAndStopsOnWater() {
        ServerLevel level = Machines.level();
        // Layout along X: basin at -3, pipes at -2 and -1, pump at 0 facing east, pipes at 1 and
        // 2, target basin at 3.
        BlockPos basin = new BlockPos(-3, 1, 0);
        BlockPos target = new BlockPos(3, 1, 0);
        place(level, basin, SlBlocks.BRONZE_BASIN.get());
        place(level, target, SlBlocks.BRONZE_BASIN.get());
        pour(level, basin, SlFluids.STEAM.getSource(), 4000);
        PipeBlock pipeBlock = new PipeBlock();
        // Only the pipe at -1, on the pump's intake side, is kept so that its flow can be
        // inspected.
        Pipe pipe = place(level, new BlockPos(-1, 1, 0), pipeBlock);
        for (int x : new int[] {-2, 1, 2}) place(level, new BlockPos(x, 1, 0), pipeBlock);
        level.setBlockAndUpdate(ORIGIN, SlBlocks.BRONZE_STEAM_PUMP.get().defaultBlockState().setValue(PumpBlock.FACING, Direction.EAST));
        BronzeSteamPumpBlockEntity pump = (BronzeSteamPumpBlockEntity) level.getBlockEntity(ORIGIN);
        FluidTransportBehaviour pipeFlow = pipe.getBehaviour(FluidTransportBehaviour.TYPE);

        // Ten ticks give the pump time to reach speed and the pipe network time to form before any
        // amounts are read.
        tick(level, 10);
        // With steam at its intake and no shaft attached, the pump runs at Create's configured
        // maximum rotation speed.
        assertEquals((float) AllConfigs.server().kinetics.maxRotationSpeed.get(), pump.getSpeed());
        assertTrue(pipeFlow.getProvidedOutwardFluid(Direction.EAST).is(SlFluidTags.STEAM), "steam is drawn toward the pump");
        IFluidHandler pushed = handler(level, target);
        // Snapshot of the target's amount, so the next tick's gain can be measured on its own.
        int moved = pushed.getFluidInTank(0).getAmount();
        tick(level, 1);
        // With speed s, one tick adds exactly s mB; the float speed is cast to int before the
        // comparison.
        assertEquals(moved + (int) pump.getSpeed(), pushed.getFluidInTank(0).getAmount(), "a tick moves the pump's speed in mB");

        IFluidHandler tank = handler(level, basin);
        // The steam is drained and water poured in, so the pump now faces the wrong fluid at its
        // intake.
        tank.drain(4000, IFluidHandler.FluidAction.EXECUTE);
        pour(level, basin, Fluids.WATER, 4000);
        tick(level, 20);
        assertEquals(0f, pump.getSpeed());
        // The pump must stop, and the pressure map of the pipe at -1 must be emptied.
        assertTrue(pipeFlow.pressure.isEmpty(), "the pipe network is reset");
        int water = tank.getFluidInTank(0).getAmount();
        // A further 20 ticks must leave the water amount unchanged.
        tick(level, 20);
        assertEquals(water, tank.getFluidInTank(0).getAmount(), "a stopped pump moves nothing");
    }

    @Test
    void basinTankHoldsTheConfiguredAmount() {
        ServerLevel level = Machines.level();
        place(level, ORIGIN, SlBlocks.BRONZE_BASIN.get());
        // pour returns the amount accepted, so offering 1,000,000 mB must be capped at
        // SLOT_CAPACITY, and tank 0 must then hold exactly that much.
        assertEquals(BronzeBasinConfig.SLOT_CAPACITY.get(), pour(level, ORIGIN, Fluids.WATER, 1_000_000));
        assertEquals(BronzeBasinConfig.SLOT_CAPACITY.get(),
                handler(level, ORIGIN).getFluidInTank(0).getAmount());
    }

    @Test
    void spoutWithParallelThreeFillsThreeItemsInOnePourAndKeepsTheSettingWhenReloaded() {
        ServerLevel level = Machines.level();
        BlockPos spoutPos = new BlockPos(0, 3, 0);
        AdvancedSpoutBlockEntity spout = place(level, spoutPos, SlBlocks.ADVANCED_SPOUT.get());
        BronzeDepotBlockEntity depot = place(level, new BlockPos(0, 1, 0), SlBlocks.BRONZE_DEPOT.get());
        // Five empty buckets go in as one stack in the depot's slot 0.
        depot.getBehaviour(DepotBehaviour.TYPE).itemHandler.insertItem(0, new ItemStack(Items.BUCKET, 5), false);
        // ValueSettings(0, 3) sets the spout's parallel count to 3 (row 0, value 3), as a player
        // would.
        spout.getBehaviour(AdvancedSpoutScrollValueBehaviour.TYPE).setValueSettings(new Player(level), new ValueSettings(0, 3), false);

        // The setting is saved, loaded into a newly built spout, and that spout replaces the
        // original in the level, so the rest of the test passes only if the value survived saving.
        CompoundTag saved = spout.saveWithoutMetadata(null);
        AdvancedSpoutBlockEntity reloaded = (AdvancedSpoutBlockEntity) SlBlocks.ADVANCED_SPOUT.get().newBlockEntity(spoutPos, spout.getBlockState());
        reloaded.loadWithComponents(saved, null);
        level.setBlockEntity(reloaded);
        // 5000 mB of water goes into the reloaded spout, enough for five buckets.
        pour(level, spoutPos, Fluids.WATER, 5000);

        tick(level, 5);
        DepotBehaviour surface = depot.getBehaviour(DepotBehaviour.TYPE);
        for (int slot = 0; slot < 3; slot++) // the empty buckets filled through their fluid handler, one bucket a stack
            assertEquals(new ItemStack(Items.WATER_BUCKET).toString(), surface.processingOutputBuffer.getStackInSlot(slot).toString());
        // Three of the five buckets were used, so the depot still holds 2.
        assertEquals(2, surface.getHeldItemStack().getCount());
        // Three buckets at 1000 mB each leave 5000 - 3000 = 2000 mB in the spout.
        assertEquals(2000, handler(level, spoutPos).getFluidInTank(0).getAmount());
    }
}
