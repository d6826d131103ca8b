/*
 * Runs the steam container items and steam fluids through a plain ServerLevel and Player. Blocks
 * are placed at y 64 along the x axis, filled through their fluid handlers and ticked with
 * Machines.tick. The helper use performs a right click in the order the game uses: the block
 * first, then the item. The creative tab is rebuilt on every call to tab, and filledIndex finds
 * the first sealed container in it. The tests treat that index as the point where the fixed items
 * end and the pre-filled containers begin.
 */
package dev.obnedor.steam_letters.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.api.item.SteamBlockItem;
import dev.obnedor.steam_letters.common.block.Machines;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlCreativeTabs;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlItems;
import dev.obnedor.steam_letters.tags.SlFluidTags;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SteamContainerItemTest {
    /**
     * JUnit makes a new instance of the class for each test method by default, so every test gets
     * a fresh level and player.
     */
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(level);

    @BeforeAll
    static void start() {
        TestHost.start();
    }

    @Test
    void containerCarriesBoilerSteamToAnEngineAndACreativeContainerTopsItUp() {
        BlockPos boiler = place(SlBlocks.BRONZE_SOLAR_BOILER.get(), 0);
        handler(boiler).fill(new FluidStack(Fluids.WATER, 4000), IFluidHandler.FluidAction.EXECUTE);
        // The boiler's steam is read from tank 1 of its fluid handler after each boil.
        boil();
        int first = handler(boiler).getFluidInTank(1).getAmount();
        assertTrue(first > 0);
        // The empty container picks up the boiler's steam and becomes a sealed container in the
        // main hand, which the next step uses.
        assertEquals(InteractionResult.SUCCESS, use(SlItems.EMPTY_STEAM_CONTAINER.asStack(), boiler));

        // Sneaking, the sealed container takes more of the same steam.
        boil();
        // The sealed container has to end up holding both batches: the first pickup plus what the
        // second boil made.
        int made = first + handler(boiler).getFluidInTank(1).getAmount();
        // While sneaking, use skips the block's useItemOn, so the sealed container's own useOn
        // takes the second batch.
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, use(player.getItemInHand(InteractionHand.MAIN_HAND), boiler));
        player.setShiftKeyDown(false);
        ItemStack sealed = player.getItemInHand(InteractionHand.MAIN_HAND);
        assertSame(SlItems.SEALED_STEAM_CONTAINER.get(), sealed.getItem());
        assertEquals(made, SteamContainerItem.readFluid(sealed).getAmount());
        assertTrue(sealed.getItem().isBarVisible(sealed));
        // The bar width is 13 × fill fraction, rounded, and never less than 1. For example, half
        // of CAPACITY gives 6.5, which rounds to 7.
        assertEquals(Math.max(1, Math.round(13f * made / SteamContainerItem.CAPACITY)), sealed.getItem().getBarWidth(sealed));
        assertTrue(handler(boiler).getFluidInTank(1).isEmpty());

        BlockPos engine = place(SlBlocks.BRONZE_STEAM_ENGINE.get(), 4);
        // Emptying the container into the engine puts the empty container back in the main hand.
        assertEquals(InteractionResult.SUCCESS, use(sealed, engine));
        assertSame(SlItems.EMPTY_STEAM_CONTAINER.get(), player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        FluidStack inEngine = handler(engine).getFluidInTank(0);
        assertEquals(made, inEngine.getAmount());

        // The tab's pre-filled container holds the boiler's fluid, so it tops the engine up.
        assertEquals(InteractionResult.SUCCESS, use(tab().get(filledIndex(tab())), engine));
        assertSame(inEngine.getFluid(), handler(engine).getFluidInTank(0).getFluid());
        assertTrue(handler(engine).getFluidInTank(0).getAmount() > made);
    }

    @Test
    void containerLeavesWater() {
        BlockPos spout = place(SlBlocks.ADVANCED_SPOUT.get(), 8);
        handler(spout).fill(new FluidStack(Fluids.WATER, 1000), IFluidHandler.FluidAction.EXECUTE);
        // PASS means the container ignores water. The spout keeps its 1000 mB and the hand keeps
        // the empty container.
        assertEquals(InteractionResult.PASS, use(SlItems.EMPTY_STEAM_CONTAINER.asStack(), spout));
        assertSame(SlItems.EMPTY_STEAM_CONTAINER.get(), player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        assertEquals(1000, handler(spout).getFluidInTank(0).getAmount());
    }

    @Test
    void creativeTabListsTheFixedItemsFilledContainersAndEverySteamBlockItemOnce() {
        List<ItemStack> items = tab();
        // The fixed items start at index 0 with the bronze boiler. The empty container comes just
        // before the filled ones, and the filled ones are steam followed by superheated steam at
        // 64,000 mB.
        assertSame(SlBlocks.BRONZE_BOILER.get().asItem(), items.get(0).getItem());
        int filled = filledIndex(items);
        assertSame(SlItems.EMPTY_STEAM_CONTAINER.get(), items.get(filled - 1).getItem());
        assertSame(SlFluids.STEAM.getSource(), SteamContainerItem.readFluid(items.get(filled)).getFluid());
        assertSame(SlFluids.SUPERHEATED_STEAM.getSource(), SteamContainerItem.readFluid(items.get(filled + 1)).getFluid());
        assertEquals(64000, SteamContainerItem.readFluid(items.get(filled + 1)).getAmount());
        // Every registered item is scanned. A SteamBlockItem must appear in the tab exactly once,
        // and item.toString names the item in the failure message.
        BuiltInRegistries.ITEM.forEach(item -> {
            if (item instanceof SteamBlockItem)
                assertEquals(1, items.stream().filter(s -> s.is(item)).count(), item.toString());
        });
        // The superheated steam bucket closes the tab list.
        assertSame(SlFluids.SUPERHEATED_STEAM.getBucket().orElseThrow(), items.get(items.size() - 1).getItem());
    }

    @Test
    void steamFluidsCarryTheirTagsAndABucketHoldsOneBucketOfSteam() {
        assertTrue(SlFluids.STEAM.getSource().defaultFluidState().is(SlFluidTags.STEAM));
        assertTrue(SlFluids.SUPERHEATED_STEAM.get().defaultFluidState().is(SlFluidTags.SUPERHEATED_STEAM));
        ItemStack bucket = new ItemStack(SlFluids.STEAM.getBucket().orElseThrow());
        assertTrue(bucket.is(ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", "buckets/steam"))));
        // The item fluid capability is taken with a null context, and SIMULATE leaves the bucket
        // full.
        FluidStack drained = Capabilities.FluidHandler.ITEM.getCapability(bucket, null).drain(1000, IFluidHandler.FluidAction.SIMULATE);
        assertSame(SlFluids.STEAM.getSource(), drained.getFluid());
        assertEquals(1000, drained.getAmount());
    }

    private static List<ItemStack> tab() {
        // Each call builds the tab contents again instead of caching them.
        return SlCreativeTabs.BASIC.get().buildContents(new CreativeModeTab.ItemDisplayParameters(false));
    }

    private static int filledIndex(List<ItemStack> items) {
        // The loop has no bound. If no sealed container is present, get runs past the end and
        // throws, which fails the test.
        for (int i = 0; ; i++)
            if (items.get(i).is(SlItems.SEALED_STEAM_CONTAINER.get()))
                return i;
    }

    private void boil() {
        Machines.tick(level, 100);
    }

    private BlockPos place(Block block, int x) {
        // Every block goes at y 64, z 0. Tests keep their blocks apart by using different x
        // values.
        BlockPos pos = new BlockPos(x, 64, 0);
        Machines.place(level, pos, block);
        return pos;
    }

    private IFluidHandler handler(BlockPos pos) {
        return Machines.handler(level, pos);
    }

    // A right click on the top face with the stack in the main hand: the block first (not while
    // sneaking), then the item, as the game handles it.
    private InteractionResult use(ItemStack stack, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit point lies on the top face (y + 1) with the direction UP, and the hit is not
        // inside the block.
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX(), pos.getY() + 1, pos.getZ()), Direction.UP, pos, false);
        if (!player.isShiftKeyDown()) {
            ItemInteractionResult result = level.getBlockState(pos).useItemOn(stack, level, player, InteractionHand.MAIN_HAND, hit);
            // Any SUCCESS or CONSUME from the block ends the click and is reported as CONSUME. An
            // InteractionResult.SUCCESS from use therefore always comes from the item's useOn.
            if (result == ItemInteractionResult.SUCCESS || result == ItemInteractionResult.CONSUME)
                return InteractionResult.CONSUME;
        }
        // If the block did not handle the click, or the player is sneaking, the item's useOn runs
        // with the same hit.
        return stack.getItem().useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, hit));
    }
}
