/*
 * Checks the solid and fluid burners. Heat climbs linearly to a cap over the heat-up time and
 * falls over the cooldown time once the fuel runs out. A superheated fuel, whether from a recipe
 * or a tag, doubles the cap to 200. Extra fuels come from solid_fuel recipes registered inside
 * each test and removed in a finally block, so no other test sees them. Container fuels hand back
 * their container, the fuel slot respects stack size, a broken burner drops its fuel, and the
 * fluid burner takes lava only, by hand or by pipe.
 */
package dev.obnedor.steam_letters.common.block.burner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllItems;

import dev.obnedor.steam_letters.api.recipe.SlRecipeBuilders;
import dev.obnedor.steam_letters.common.block.Machines;
import dev.obnedor.steam_letters.common.register.SlBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class BurnerTest {
    /**
     * Every test uses this position, which use() and lit() read from.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void coalHeatsTheSolidBurnerToMaxThenItCools() {
        ServerLevel level = Machines.level();
        SolidBurnerBlockEntity burner = Machines.place(level, POS, SlBlocks.BRONZE_SOLID_BURNER.get());
        Player player = new Player(level);
        assertEquals(ItemInteractionResult.SUCCESS, use(level, player, new ItemStack(Items.COAL)));
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());

        // At 20 ticks per second, 1200 ticks cover the 60-second heat-up, bringing heat from 0 to
        // 100.
        Machines.tick(level, 1200); // heatup_seconds 60
        assertEquals(100.0, burner.getHeat(), 1e-6);
        assertTrue(lit(level));
        assertFalse(burner.isSuperheated());
        List<Component> goggles = new ArrayList<>();
        burner.addToGoggleTooltip(goggles, false);
        // The second tooltip line shows current heat against the cap.
        assertTrue(goggles.get(1).getString().contains("100.0% / 100.0%"), goggles.toString());

        // 1200 + 402 ticks run past the 1600 ticks of burn that began when the coal was lit.
        Machines.tick(level, 402); // coal's 1600 ticks after the tick that lit it
        assertFalse(lit(level));
        assertTrue(burner.getHeat() < 100.0);
        Machines.tick(level, 600); // cooldown_seconds 30
        // After the 30-second cooldown of 600 ticks, heat is back at exactly zero.
        assertEquals(0.0, burner.getHeat());
    }

    @Test
    void superheatedRecipeFuelFromAPipeLiftsTheCap() {
        ServerLevel level = Machines.level();
        SolidBurnerBlockEntity burner = Machines.place(level, POS, SlBlocks.BRONZE_SOLID_BURNER.get());
        // A pipe reaches the fuel slot from below; both rods are accepted.
        IItemHandler pipe = level.getCapability(Capabilities.ItemHandler.BLOCK, POS, Direction.DOWN);
        assertTrue(pipe.insertItem(0, new ItemStack(Items.BLAZE_ROD, 2), false).isEmpty());

        Machines.tick(level, 1500); // 300 ticks to max at 4x, 1200 more to the doubled cap
        // The superheated cap is twice the normal 100.
        assertEquals(200.0, burner.getHeat(), 1e-6);
        assertTrue(burner.isSuperheated());
        // One rod has burned and the other is still in the slot.
        assertEquals(1, burner.getFuel().getCount());
    }

    @Test
    void superheatedFuelTagLiftsTheCapOfAPlainRecipeFuel() {
        ServerLevel level = Machines.level();
        SolidBurnerBlockEntity burner = Machines.place(level, POS, SlBlocks.BRONZE_SOLID_BURNER.get());
        // The recipe gives the blaze cake a burn time of 100; the cake's superheated tag, not the
        // recipe, is what lifts the cap.
        var id = SlRecipeBuilders.solidFuel("test_blaze_cake").item(AllItems.BLAZE_CAKE.asItem()).time(100).register();
        try {
            assertEquals(ItemInteractionResult.SUCCESS, use(level, new Player(level), new ItemStack(AllItems.BLAZE_CAKE.asItem())));
            // A single tick is enough for the cake to start burning and raise the cap.
            Machines.tick(level, 1);
            assertTrue(burner.isSuperheatedFuel());
            assertEquals(200.0, burner.getHeatCapacity());
        } finally {
            SlRecipeBuilders.remove(id);
        }
    }

    @Test
    void containerFuelHandsBackTheContainerAndNoFuelIsRefused() {
        ServerLevel level = Machines.level();
        SolidBurnerBlockEntity burner = Machines.place(level, POS, SlBlocks.BRONZE_SOLID_BURNER.get());
        IItemHandler pipe = level.getCapability(Capabilities.ItemHandler.BLOCK, POS, Direction.DOWN);
        Player player = new Player(level);
        // Lava in a bucket has no furnace time in a burner; a solid_fuel recipe makes it fuel.
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, use(level, player, new ItemStack(Items.LAVA_BUCKET)));
        ItemStack stone = new ItemStack(Items.STONE);
        // Stone is not fuel, so the pipe hands the same stack back untouched.
        assertEquals(stone, pipe.insertItem(0, stone, false));
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, use(level, player, stone));
        assertEquals(1, stone.getCount());

        // Registering this recipe turns a lava bucket into fuel with time 300.
        var id = SlRecipeBuilders.solidFuel("test_lava_bucket").item(Items.LAVA_BUCKET).time(300).register();
        try {
            assertEquals(ItemInteractionResult.SUCCESS, use(level, player, new ItemStack(Items.LAVA_BUCKET)));
            // The empty bucket lands in the player's first inventory slot.
            assertEquals(Items.BUCKET, player.getInventory().items.getFirst().getItem());
            // Through a pipe, the empty bucket comes back as the leftover of the insert.
            assertEquals(Items.BUCKET, pipe.insertItem(0, new ItemStack(Items.LAVA_BUCKET), false).getItem());
            // The burn time is read as 600 for a recipe time of 300, twice the recipe value.
            assertEquals(600, burner.getBurnTime());
            // The bucket burns straight away, so nothing waits in the fuel slot.
            assertTrue(burner.getFuel().isEmpty());
        } finally {
            SlRecipeBuilders.remove(id);
        }
    }

    @Test
    void fuelSlotHoldsNoMoreThanTheFuelsStackSize() {
        ServerLevel level = Machines.level();
        SolidBurnerBlockEntity burner = Machines.place(level, POS, SlBlocks.BRONZE_SOLID_BURNER.get());
        Player player = new Player(level);
        var id = SlRecipeBuilders.solidFuel("test_honey_bottle").item(Items.HONEY_BOTTLE).time(300).register();
        try {
            use(level, player, new ItemStack(Items.HONEY_BOTTLE, 10));
            use(level, player, new ItemStack(Items.HONEY_BOTTLE, 10));
            // Two uses of ten honey bottles stop at 16, the bottle's stack size, and the other
            // four stay in the hand.
            assertEquals(16, burner.getFuel().getCount());
        } finally {
            SlRecipeBuilders.remove(id);
        }
    }

    @Test
    void brokenSolidBurnerDropsItsFuel() {
        ServerLevel level = Machines.level();
        Machines.place(level, POS, SlBlocks.BRONZE_SOLID_BURNER.get());
        use(level, new Player(level), new ItemStack(Items.COAL, 5));
        level.removeBlock(POS, false);
        // The only entity after breaking is the dropped fuel.
        ItemEntity dropped = (ItemEntity) level.getEntities().getFirst();
        assertEquals(Items.COAL, dropped.getItem().getItem());
        assertEquals(5, dropped.getItem().getCount());
    }

    @Test
    void lavaBucketHeatsTheFluidBurnerAndWaterIsRefused() {
        ServerLevel level = Machines.level();
        FluidBurnerBlockEntity burner = Machines.place(level, POS, SlBlocks.BRONZE_FLUID_BURNER.get());
        Player player = new Player(level);
        // A water bucket is refused and stays in the hand.
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, use(level, player, new ItemStack(Items.WATER_BUCKET)));
        assertEquals(Items.WATER_BUCKET, player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        assertEquals(0, Machines.pour(level, POS, Fluids.WATER, 1000));
        assertTrue(burner.getFuelTank().isEmpty());

        // Lava by hand returns CONSUME and leaves an empty bucket.
        assertEquals(ItemInteractionResult.CONSUME, use(level, player, new ItemStack(Items.LAVA_BUCKET)));
        assertEquals(Items.BUCKET, player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        assertEquals(1000, burner.getFuelTank().getFluidAmount());
        // The burner is only filled by hand: an empty bucket, even a creative player's, takes no lava out.
        Player creative = new Player(level);
        creative.setCreative(true);
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, use(level, creative, new ItemStack(Items.BUCKET)));
        assertEquals(1000, burner.getFuelTank().getFluidAmount());
        // 1000 mB of lava lasts 600 ticks, so after 300 ticks half is left, and heat has climbed
        // 300 of the 1200 ticks toward 100, giving 25.
        Machines.tick(level, 300);
        assertTrue(lit(level));
        assertEquals(25.0, burner.getHeat(), 1e-6);
        assertEquals(500, burner.getFuelTank().getFluidAmount());
        Machines.tick(level, 301); // lava's 600 ticks are over
        assertFalse(lit(level));
        assertTrue(burner.getFuelTank().isEmpty());
        // Once empty, the tank takes a full 1000 mB of lava through the capability.
        assertEquals(1000, Machines.pour(level, POS, Fluids.LAVA, 1000));
    }

    /**
     * Puts the stack in the main hand first, then uses it on the top face with the hit at the top
     * center of POS.
     */
    private static ItemInteractionResult use(ServerLevel level, Player player, ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return level.getBlockState(POS).useItemOn(held, level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, POS, false));
    }

    private static boolean lit(ServerLevel level) {
        // Reads the LIT property from the current block state.
        return level.getBlockState(POS).getValue(AbstractBurnerBlock.LIT);
    }
}
