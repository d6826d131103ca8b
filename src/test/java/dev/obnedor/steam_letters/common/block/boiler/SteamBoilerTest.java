/*
 * Checks the boilers. A single boiler over a lit burner turns water into steam one to one, while
 * the same boiler with no burner makes nothing and its goggle tooltip says so. A superheated fuel
 * yields superheated steam. A 2x2x2 boiler forms around its lowest corner, takes its rate from the
 * blaze burners below and switches to superheated steam once it holds the component. A solar
 * boiler's output follows sky access, rain, time of day and nearby block light. The helpers use(),
 * goggles() and steamMade() apply an item the way a player would, read the tooltip text and
 * measure output.
 */
package dev.obnedor.steam_letters.common.block.boiler;

import static dev.obnedor.steam_letters.common.block.Machines.handler;
import static dev.obnedor.steam_letters.common.block.Machines.tick;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;

import dev.obnedor.steam_letters.common.block.Machines;
import dev.obnedor.steam_letters.common.block.burner.SolidBurnerBlockEntity;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;

class SteamBoilerTest {
    /**
     * Shorthand for the action that really moves fluid, as opposed to a simulated one.
     */
    private static final IFluidHandler.FluidAction EXECUTE = IFluidHandler.FluidAction.EXECUTE;

    @Test
    void singleBoilerOverBurningBurnerTurnsWaterIntoSteamNoneWithoutHeat() {
        ServerLevel level = Machines.level();
        BlockPos hot = new BlockPos(0, 1, 0);
        BlockPos cold = new BlockPos(4, 1, 0);
        // Only the hot boiler has a burner beneath it; the cold one at x 4 has nothing below.
        level.setBlockAndUpdate(hot.below(), SlBlocks.BRONZE_FLUID_BURNER.get().defaultBlockState());
        level.setBlockAndUpdate(hot, SlBlocks.BRONZE_BOILER.get().defaultBlockState());
        level.setBlockAndUpdate(cold, SlBlocks.BRONZE_BOILER.get().defaultBlockState());
        handler(level, hot.below()).fill(new FluidStack(Fluids.LAVA, 1000), EXECUTE);
        // Water from a bucket in the player's hand, and through the capability.
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WATER_BUCKET));
        // Fills the hot boiler with a water bucket, which must come back as an empty bucket.
        use(level, player, hot);
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.BUCKET));
        assertEquals(1000, handler(level, cold).fill(new FluidStack(Fluids.WATER, 1000), EXECUTE));
        // A boiler refuses steam poured in from outside; only water goes into it.
        assertEquals(0, handler(level, cold).fill(new FluidStack(SlFluids.STEAM.getSource(), 1000), EXECUTE));
        tick(level, 600);
        IFluidHandler boiler = handler(level, hot);
        int steam = boiler.getFluidInTank(SteamBoilerBlockEntity.TANK_STEAM).getAmount();
        // Steam plus the water still left comes to the 1000 mB poured in, so each mB of water
        // becomes one mB of steam.
        assertTrue(steam > 0 && steam + boiler.getFluidInTank(SteamBoilerBlockEntity.TANK_WATER).getAmount() == 1000);
        // An untyped drain takes from the steam, not from the water.
        assertSame(SlFluids.STEAM.getSource(), boiler.drain(100, EXECUTE).getFluid());
        assertEquals(1000, handler(level, cold).getFluidInTank(SteamBoilerBlockEntity.TANK_WATER).getAmount());
        assertEquals(0, handler(level, cold).getFluidInTank(SteamBoilerBlockEntity.TANK_STEAM).getAmount());
        // The cold boiler keeps all its water, makes no steam and reports the missing burner in
        // its tooltip.
        assertTrue(goggles(level.getBlockEntity(cold)).contains("No burner below"));
    }

    @Test
    void superheatedFuelGivesSuperheatedSteam() {
        ServerLevel level = Machines.level();
        BlockPos pos = new BlockPos(0, 1, 0);
        level.setBlockAndUpdate(pos.below(), SlBlocks.BRONZE_SOLID_BURNER.get().defaultBlockState());
        level.setBlockAndUpdate(pos, SlBlocks.BRONZE_BOILER.get().defaultBlockState());
        ((SolidBurnerBlockEntity) level.getBlockEntity(pos.below())).insertFuel(new ItemStack(Items.BLAZE_ROD));
        handler(level, pos).fill(new FluidStack(Fluids.WATER, 5000), EXECUTE);
        // The burner tests show a blaze rod reaching its doubled heat cap at 1500 ticks, so the
        // boiler is at full superheat by the end of this wait.
        tick(level, 1500);
        assertSame(SlFluids.SUPERHEATED_STEAM.getSource(), handler(level, pos).getFluidInTank(SteamBoilerBlockEntity.TANK_STEAM).getFluid());
    }

    @Test
    void largeBoilerOverSeethingBlazesTakesTheComponentForSuperheatedSteam() {
        ServerLevel level = Machines.level();
        Machines.largeBoilerOverSeethingBlazes(level);
        // The opposite top corner is used on purpose, to show that a non-controller part forwards
        // to the controller.
        BlockPos part = new BlockPos(1, 2, 1);
        // One tick lets the eight boilers join into one structure.
        level.tick();
        SteamBoilerBlockEntity controller = ((SteamBoilerBlockEntity) level.getBlockEntity(part)).getControllerBoiler();
        // The controller is the lowest corner, at (0, 1, 0).
        assertEquals(new BlockPos(0, 1, 0), controller.getBlockPos());
        assertEquals(2, controller.getWidth());
        assertEquals(2, controller.getHeight());
        // Eight blocks give 80,000 mB of steam capacity, which is 10,000 per block.
        assertEquals(80_000, handler(level, part).getTankCapacity(SteamBoilerBlockEntity.TANK_STEAM));
        handler(level, part).fill(new FluidStack(Fluids.WATER, 20_000), EXECUTE);
        tick(level, 20);
        // Level 2 (8 blocks, four seething blazes) at the bronze large production of 12.
        assertEquals(24.0, controller.getProductionRate());
        // Without the component, even seething blazes give plain steam.
        assertSame(SlFluids.STEAM.getSource(), handler(level, part).getFluidInTank(SteamBoilerBlockEntity.TANK_STEAM).getFluid());

        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, SlItems.SH_STEAM_COMPONENT.asStack());
        // The component is applied to a part block but ends up on the controller, and the player's
        // stack is used up.
        use(level, player, part);
        assertTrue(controller.hasComponent());
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        tick(level, 20);
        // Twenty ticks after the component goes in, the tank holds superheated steam.
        assertSame(SlFluids.SUPERHEATED_STEAM.getSource(), handler(level, part).getFluidInTank(SteamBoilerBlockEntity.TANK_STEAM).getFluid());
        String goggles = goggles(controller);
        assertTrue(goggles.contains("Structure Size: 2 x 2 x 2") && goggles.contains("Superheated: Yes"), goggles);

        // A sneaking empty hand takes it back; breaking the controller drops it.
        player.setShiftKeyDown(true);
        // The hand is already empty because the component was consumed, so only sneaking needs to
        // be set here.
        use(level, player, part);
        assertFalse(controller.hasComponent());
        assertTrue(player.getInventory().items.stream().anyMatch(stack -> stack.is(SlItems.SH_STEAM_COMPONENT.get())));
        // Puts the component back directly so that breaking the controller can be checked for the
        // drop.
        controller.setComponent(true);
        level.removeBlock(controller.getBlockPos(), false);
        assertTrue(level.getEntities().stream().anyMatch(entity -> entity instanceof ItemEntity item && item.getItem().is(SlItems.SH_STEAM_COMPONENT.get())));
    }

    @Test
    void kindledBlazesUnderALargeBoilerCountAgainstTheSeethingOne() {
        ServerLevel level = Machines.level();
        Machines.largeBoilerOverSeethingBlazes(level);
        // Three of the four blazes drop from seething to kindled, leaving (0, 0, 0) as the only
        // seething one.
        for (BlockPos pos : List.of(new BlockPos(1, 0, 0), new BlockPos(0, 0, 1), new BlockPos(1, 0, 1)))
            level.setBlockAndUpdate(pos, level.getBlockState(pos).setValue(BlazeBurnerBlock.HEAT_LEVEL, BlazeBurnerBlock.HeatLevel.KINDLED));
        handler(level, new BlockPos(0, 1, 0)).fill(new FluidStack(Fluids.WATER, 20_000), EXECUTE);
        // Twenty ticks give the structure time to form and work out its rate.
        tick(level, 20);
        // One seething blaze gives 2, less one for each of the three kindled ones.
        assertEquals(0.0, ((SteamBoilerBlockEntity) level.getBlockEntity(new BlockPos(0, 1, 0))).getProductionRate());
    }

    @Test
    void solarBoilerBoilsByDayUnderSkyOrLampLightNotInTheDark() {
        ServerLevel level = Machines.level();
        // The three boilers are spaced ten blocks apart along x, each with its own sky and light
        // setup.
        BlockPos open = new BlockPos(0, 1, 0);
        BlockPos roofed = new BlockPos(10, 1, 0);
        BlockPos lamp = new BlockPos(20, 1, 0);
        for (BlockPos pos : List.of(open, roofed, lamp)) {
            level.setBlockAndUpdate(pos, SlBlocks.BRONZE_SOLAR_BOILER.get().defaultBlockState());
            handler(level, pos).fill(new FluidStack(Fluids.WATER, 10_000), EXECUTE);
        }
        // The roofed and lamp boilers both lose their sky access.
        level.setBlockAndUpdate(roofed.above(), Blocks.ANDESITE.defaultBlockState());
        level.setBlockAndUpdate(lamp.above(), Blocks.ANDESITE.defaultBlockState());
        // A block that emits light level 15 is placed next to the lamp boiler only, so the lamp
        // boiler runs on block light under its roof.
        level.setBlockAndUpdate(lamp.relative(Direction.EAST), new Block(BlockBehaviour.Properties.of()) {
            @Override
            public int getLightEmission(BlockState state, BlockGetter getter, BlockPos pos) {
                return 15;
            }
        }.defaultBlockState());
        // Steam made over 100 ticks: full sunlight 12 mB/t, lamp light half; rain halves sunlight; none at night.
        assertArrayEquals(new int[] {1200, 0, 600}, steamMade(level, open, roofed, lamp));
        assertTrue(goggles(level.getBlockEntity(open)).contains("Steam Production: 12.0 mB/t"), goggles(level.getBlockEntity(open)));
        // Rain halves the open boiler to 600 but leaves the lamp-lit one unchanged.
        level.setRainLevel(1);
        assertArrayEquals(new int[] {600, 0, 600}, steamMade(level, open, roofed, lamp));
        // At day time 13,000 the open boiler makes nothing, while lamp light still gives 600.
        level.setDayTime(13_000);
        assertArrayEquals(new int[] {0, 0, 600}, steamMade(level, open, roofed, lamp));
    }

    // Lets the boilers see the new light for a while, then counts the steam of the next 100 ticks.
    private static int[] steamMade(Level level, BlockPos... boilers) {
        // The first twenty ticks are not counted, so a change in light has taken effect before
        // measuring starts.
        tick(level, 20);
        int[] before = new int[boilers.length];
        // Tank 1 is read as the steam tank. The array first holds the starting amounts, then is
        // overwritten with the differences.
        for (int i = 0; i < boilers.length; i++) before[i] = handler(level, boilers[i]).getFluidInTank(1).getAmount();
        tick(level, 100);
        for (int i = 0; i < boilers.length; i++) before[i] = handler(level, boilers[i]).getFluidInTank(1).getAmount() - before[i];
        return before;
    }

    private static void use(Level level, Player player, BlockPos pos) {
        // Applies the main-hand item to the top face of pos through the block state's useItemOn,
        // with the hit point at the origin.
        level.getBlockState(pos).useItemOn(player.getItemInHand(InteractionHand.MAIN_HAND), level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
    }

    private static String goggles(BlockEntity blockEntity) {
        List<Component> lines = new ArrayList<>();
        ((IHaveGoggleInformation) blockEntity).addToGoggleTooltip(lines, false);
        // The tooltip lines are joined by newlines so that callers can search them with contains.
        return String.join("\n", lines.stream().map(Component::getString).toList());
    }
}
