/*
 * Checks the bronze depot by hand. Using it from the top stores the whole held stack. Using it
 * from a side passes the click on when the surface is empty and takes the surface stack when it is
 * not. A tick moves stored items onto an empty surface, and a sneaking use takes everything at
 * once. A second test checks that breaking the depot drops its storage as items.
 */
package dev.obnedor.steam_letters.common.block.bronze_depot;

import static dev.obnedor.steam_letters.common.block.Machines.place;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.logistics.depot.DepotBehaviour;

import dev.obnedor.steam_letters.common.block.Machines;
import dev.obnedor.steam_letters.common.register.SlBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BronzeDepotTest {
    private static final BlockPos POS = new BlockPos(0, 1, 0);

    /**
     * Calls the depot block's useItemOn directly with the chosen face, the current block state and
     * a hit point at the origin.
     */
    private static ItemInteractionResult use(ServerLevel level, Player player, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.ZERO, face, POS, false);
        return SlBlocks.BRONZE_DEPOT.get().useItemOn(player.getItemInHand(InteractionHand.MAIN_HAND), level.getBlockState(POS),
                level, POS, player, InteractionHand.MAIN_HAND, hit);
    }

    /**
     * Counts iron ingots across the whole main inventory, not only the held slot.
     */
    private static int carried(Player player) {
        return player.getInventory().items.stream().filter(s -> s.is(Items.IRON_INGOT)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void playerStoresFromTheTopAndTakesTheSurfaceThenEverythingWhenSneaking() {
        ServerLevel level = Machines.level();
        BronzeDepotBlockEntity depot = place(level, POS, SlBlocks.BRONZE_DEPOT.get());
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_INGOT, 100));

        // With an empty surface, a side use does nothing and passes the click on.
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, use(level, player, Direction.NORTH));
        // A use from the top stores all hundred ingots and empties the hand.
        use(level, player, Direction.UP);
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());

        // The tick moves the first stored stack onto the empty surface.
        level.tick();
        DepotBehaviour surface = depot.getBehaviour(DepotBehaviour.TYPE);
        // Only one stack of 64 moves onto the surface; the other 36 stay in storage.
        assertEquals(64, surface.getHeldItemStack().getCount());

        use(level, player, Direction.NORTH);
        assertEquals(64, carried(player));
        // 100 − 64 leaves 36 in slot 1, and it does not refill the surface within the same use.
        assertEquals(36, depot.getInventory().getStackInSlot(1).getCount(), "storage waits while the surface gave");

        // This tick moves the 36 onto the surface.
        level.tick();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_INGOT, 10));
        use(level, player, Direction.UP);
        player.setShiftKeyDown(true);
        // Sneaking takes both the 36 and the newly stored 10, so the player carries 64 + 36 + 10 =
        // 110.
        use(level, player, Direction.UP);
        assertEquals(110, carried(player));
        assertTrue(surface.getHeldItemStack().isEmpty());
    }

    @Test
    void brokenDepotDropsItsStorage() {
        ServerLevel level = Machines.level();
        BronzeDepotBlockEntity depot = place(level, POS, SlBlocks.BRONZE_DEPOT.get());
        // Inserts directly into slot 0 of the depot's item capability, not onto the surface.
        depot.getItemCapability().insertItem(0, new ItemStack(Items.IRON_INGOT, 5), false);

        level.removeBlock(POS, false);
        // Every entity in the level is cast to ItemEntity, because only the dropped items are
        // expected there.
        assertEquals(5, level.getEntities().stream().mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum());
    }
}
