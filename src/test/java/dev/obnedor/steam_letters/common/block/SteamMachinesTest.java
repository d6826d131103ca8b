/*
 * Checks the steam-driven hammer, mixer and saw. Each test places the machine two blocks above its
 * work spot and gives it speed 64, then waits long enough to show it does nothing without steam.
 * It then pours 3000 mB into the machine's tank and ticks again. The test expects the whole batch
 * to be finished at once, with a single consumption amount taken from the tank. Every test builds
 * its own level, so no state carries over between tests.
 */
package dev.obnedor.steam_letters.common.block;

import static dev.obnedor.steam_letters.common.block.Machines.handler;
import static dev.obnedor.steam_letters.common.block.Machines.place;
import static dev.obnedor.steam_letters.common.block.Machines.pour;
import static dev.obnedor.steam_letters.common.block.Machines.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.logistics.depot.DepotBehaviour;

import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinBlockEntity;
import dev.obnedor.steam_letters.common.block.bronze_depot.BronzeDepotBlockEntity;
import dev.obnedor.steam_letters.common.block.steam_hammer.SteamHammerBlockEntity;
import dev.obnedor.steam_letters.common.block.steam_mixer.SteamMixerBlockEntity;
import dev.obnedor.steam_letters.common.block.steam_saw.SteamSawBlockEntity;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlMaterials;
import dev.obnedor.steam_letters.config.common.SteamConfig;
import dev.obnedor.steam_letters.config.common.SteamHammerConfig;
import dev.obnedor.steam_letters.config.common.SteamMixerConfig;
import dev.obnedor.steam_letters.config.common.SteamSawConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.junit.jupiter.api.Test;

class SteamMachinesTest {
    /**
     * The block between MACHINE and BELOW is left as air, which is where the hammer test drops its
     * item entity.
     */
    private static final BlockPos MACHINE = new BlockPos(0, 3, 0);
    private static final BlockPos BELOW = new BlockPos(0, 1, 0);

    /**
     * Reads tank 0 of the handler seen from the top face, which these tests treat as the machine's
     * steam tank.
     */
    private static int steamLeft(ServerLevel level) {
        return handler(level, MACHINE).getFluidInTank(0).getAmount();
    }

    /**
     * Inserts through the top face with simulate set to false; any leftover that does not fit is
     * dropped silently.
     */
    private static void insert(ServerLevel level, BlockPos pos, ItemStack stack) {
        ItemHandlerHelper.insertItemStacked(level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP), stack, false);
    }

    @Test
    void hammerPressesAStackOfFourOnTheDepotInOnePressingOnlyWithSteam() {
        ServerLevel level = Machines.level();
        SteamHammerBlockEntity hammer = place(level, MACHINE, SlBlocks.STEAM_HAMMER.get());
        BronzeDepotBlockEntity depot = place(level, BELOW, SlBlocks.BRONZE_DEPOT.get());
        insert(level, BELOW, new ItemStack(SlMaterials.BRONZE_INGOT.get(), 4));
        hammer.setSpeed(64);

        // Two hundred ticks at full speed would be plenty for a pressing, so an unchanged stack
        // shows that steam gates the work.
        tick(level, 200);
        DepotBehaviour surface = depot.getBehaviour(DepotBehaviour.TYPE);
        assertTrue(surface.getHeldItemStack().is(SlMaterials.BRONZE_INGOT.get()), "no steam, no press");

        pour(level, MACHINE, SlFluids.STEAM.getSource(), 3000);
        tick(level, 80);
        assertTrue(surface.getHeldItemStack().is(SlMaterials.BRONZE_PLATE.get()));
        assertEquals(4, surface.getHeldItemStack().getCount());
        // Four ingots become four plates, yet the tank drops by one consumption amount only, so
        // the charge is per pressing, not per item.
        assertEquals(3000 - SteamHammerConfig.STEAM_CONSUMPTION.get(), steamLeft(level));
    }

    @Test
    void hammerPressesAnItemEntityOnSuperheatedSteamAtTheMultipliedCost() {
        ServerLevel level = Machines.level();
        SteamHammerBlockEntity hammer = place(level, MACHINE, SlBlocks.STEAM_HAMMER.get());
        // The entity sits at y 2.1, inside the empty block just under the hammer at y 3, with no
        // depot beneath it.
        ItemEntity ingots = new ItemEntity(level, .5, 2.1, .5, new ItemStack(SlMaterials.BRONZE_INGOT.get(), 4));
        level.addFreshEntity(ingots);
        pour(level, MACHINE, SlFluids.SUPERHEATED_STEAM.getSource(), 1000);
        hammer.setSpeed(64);

        tick(level, 80);
        // Stacks are compared by their toString text, which carries the count and the item, rather
        // than as objects.
        assertEquals(new ItemStack(SlMaterials.BRONZE_PLATE.get(), 4).toString(), ingots.getItem().toString());
        // The cost is the base consumption times the superheated multiplier, rounded; for example
        // 100 with a multiplier of 1.5 gives 150.
        long cost = Math.round(SteamHammerConfig.STEAM_CONSUMPTION.get() * SteamConfig.SUPERHEATED_STEAM_CONSUMPTION_MULTIPLIER.get());
        assertEquals(1000 - cost, steamLeft(level));
    }

    @Test
    void hammerCompactsInTheBasinInParallelChargingOncePerPressing() {
        ServerLevel level = Machines.level();
        SteamHammerBlockEntity hammer = place(level, MACHINE, SlBlocks.STEAM_HAMMER.get());
        BronzeBasinBlockEntity basin = place(level, BELOW, SlBlocks.BRONZE_BASIN.get());
        // Six cobbled deepslate turn into three stone in one step, so each compaction takes two
        // deepslate and gives one stone.
        insert(level, BELOW, new ItemStack(Items.COBBLED_DEEPSLATE, 6));
        hammer.setSpeed(64);

        tick(level, 200);
        assertTrue(basin.outputInventory.getStackInSlot(0).isEmpty(), "no steam, no compacting");

        pour(level, MACHINE, SlFluids.STEAM.getSource(), 3000);
        tick(level, 40);
        assertEquals(new ItemStack(Items.STONE, 3).toString(), basin.outputInventory.getStackInSlot(0).toString());
        assertEquals(3000 - SteamHammerConfig.STEAM_CONSUMPTION.get(), steamLeft(level));
    }

    @Test
    void mixerMixesTheBasinInParallelWhileItsWaterLastsChargingOnceACycle() {
        ServerLevel level = Machines.level();
        SteamMixerBlockEntity mixer = place(level, MACHINE, SlBlocks.STEAM_MIXER.get());
        BronzeBasinBlockEntity basin = place(level, BELOW, SlBlocks.BRONZE_BASIN.get());
        // Three coal against 1000 mB of water means the water runs out after two mixes, leaving
        // one coal unused.
        insert(level, BELOW, new ItemStack(Items.COAL, 3));
        pour(level, BELOW, Fluids.WATER, 1000);
        mixer.setSpeed(64);

        tick(level, 100);
        assertTrue(basin.outputInventory.getStackInSlot(0).isEmpty(), "no steam, no mixing");

        pour(level, MACHINE, SlFluids.STEAM.getSource(), 3000);
        tick(level, 60);
        // Each mix takes a coal and 500 mB of water and gives a dried kelp and 100 mB of lava.
        assertEquals(new ItemStack(Items.DRIED_KELP, 2).toString(), basin.outputInventory.getStackInSlot(0).toString());
        IFluidHandler tanks = handler(level, BELOW);
        assertTrue(tanks.getFluidInTank(0).isEmpty(), "the water is used up");
        // Two mixes at 100 mB of lava each give the 200 mB expected here.
        assertEquals(new FluidStack(Fluids.LAVA, 200).toString(), tanks.getFluidInTank(2).toString(), "the first output tank");
        // Both mixes together cost a single consumption amount.
        assertEquals(3000 - SteamMixerConfig.STEAM_CONSUMPTION.get(), steamLeft(level));
    }

    @Test
    void sawTakesUpToItsParallelAndCutsTheBatchFasterOnlyWithSteam() {
        ServerLevel level = Machines.level();
        SteamSawBlockEntity saw = place(level, MACHINE, SlBlocks.STEAM_SAW.get());
        // The saw's items are reached from the north face; the assertions below use slot 0 as
        // input and slot 1 as output.
        IItemHandler items = level.getCapability(Capabilities.ItemHandler.BLOCK, MACHINE, Direction.NORTH);
        int parallel = SteamSawConfig.STEAM_SAW_PARALLEL.get();
        // The input slot takes no more than the configured parallel count, so four planks come
        // back as the remainder.
        ItemStack rest = items.insertItem(0, new ItemStack(Items.OAK_PLANKS, parallel + 4), false);
        assertEquals(4, rest.getCount());
        saw.setSpeed(64);

        // Even three hundred ticks without steam leave all the planks uncut.
        tick(level, 300);
        assertEquals(parallel, items.getStackInSlot(0).getCount(), "no steam, no cut");

        pour(level, MACHINE, SlFluids.STEAM.getSource(), 3000);
        // Unscaled, this batch would take about 150 ticks at this speed.
        tick(level, 60);
        assertTrue(items.getStackInSlot(0).isEmpty());
        // Each plank gives two buttons, so the output is twice the parallel count.
        assertEquals(new ItemStack(Items.OAK_BUTTON, 2 * parallel).toString(), items.getStackInSlot(1).toString());
        assertEquals(3000 - SteamSawConfig.STEAM_CONSUMPTION.get(), steamLeft(level));
    }
}
