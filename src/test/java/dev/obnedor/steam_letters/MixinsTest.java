/*
 * Checks what the two mixins change in Create's basin and boiler. A bronze basin gets a
 * sixteen-slot input inventory while a plain BasinBlockEntity keeps nine. A bronze boiler buffers
 * a single kind of steam, takes its heat from that steam, keeps it when saved and loaded, and
 * falls back to Create's heat once the buffer is empty. Both tests place their machines at the
 * same position in a level from Machines.level().
 */
package dev.obnedor.steam_letters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.basin.BasinInventory;

import dev.obnedor.steam_letters.common.block.Machines;
import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinBlockEntity;
import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinInventory;
import dev.obnedor.steam_letters.common.boiler.SteamBoilerFluidHandler;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

// The mod's two mixins, as the start applies them to Create's classes.
class MixinsTest {
    /**
     * JUnit builds a new instance for each test method by default, so each test gets its own
     * level.
     */
    private final ServerLevel level = Machines.level();
    private final BlockPos pos = new BlockPos(0, 64, 0);

    @Test
    void bronzeBasinTakesOneItemIntoSeveralOfItsSixteenSlotsWhileCreatesBasinKeepsNine() {
        BronzeBasinBlockEntity bronze = Machines.place(level, pos, SlBlocks.BRONZE_BASIN.get());
        assertInstanceOf(BronzeBasinInventory.class, bronze.inputInventory);
        assertEquals(16, bronze.inputInventory.getSlots());
        IItemHandler items = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        ItemStack coal = new ItemStack(Items.COAL, 100);
        // Each insert returns what the slot did not take, and that leftover is offered to the next
        // slot, so the stack is empty only if the sixteen slots together took all 100 coal.
        for (int slot = 0; slot < 16; slot++)
            coal = items.insertItem(slot, coal, false);
        assertTrue(coal.isEmpty());
        // 36 in slot 1 matches the first slot taking a full stack of 64 coal and the remaining 100
        // - 64 = 36 spilling into the next slot.
        assertEquals(36, bronze.inputInventory.getStackInSlot(1).getCount());

        // Built directly with the bronze basin's type but Create's basin state; assertSame on the
        // exact class, not instanceof, so even a subtype of BasinInventory would fail.
        BasinBlockEntity create = new BasinBlockEntity(SlBlockEntities.BRONZE_BASIN.get(), pos, AllBlocks.BASIN.get().defaultBlockState());
        assertSame(BasinInventory.class, create.inputInventory.getClass());
        assertEquals(9, create.inputInventory.getSlots());
    }

    @Test
    void boilerBuffersOneKindOfSteamHeatsFromItAndSavesIt() {
        FluidTankBlockEntity tank = Machines.place(level, pos, SlBlocks.BRONZE_BOILER.get());
        Machines.tick(level, 1);
        IFluidHandler handler = assertInstanceOf(SteamBoilerFluidHandler.class, tank.boiler.createHandler());
        // Of 1500 mB offered, only 1000 are taken. With steam already buffered, superheated steam
        // is refused entirely and 0 is returned.
        assertEquals(1000, handler.fill(new FluidStack(SlFluids.STEAM.getSource(), 1500), FluidAction.EXECUTE));
        assertEquals(0, handler.fill(new FluidStack(SlFluids.SUPERHEATED_STEAM.getSource(), 10), FluidAction.EXECUTE));
        Machines.tick(level, 1);
        // After one tick on the buffered steam the boiler's activeHeat reads 9.
        assertEquals(9, tank.boiler.activeHeat);

        // A second boiler at another position loads the first one's saved tag, so the 1000 mB can
        // only come from what the save wrote.
        FluidTankBlockEntity reloaded = Machines.place(level, new BlockPos(8, 64, 8), SlBlocks.BRONZE_BOILER.get());
        reloaded.loadWithComponents(tank.saveWithoutMetadata(null), null);
        assertEquals(1000, reloaded.boiler.createHandler().getFluidInTank(0).getAmount());

        // Once dry, Create's heat is back, and superheated steam heats at 18.
        assertEquals(1000, handler.drain(5000, FluidAction.EXECUTE).getAmount());
        Machines.tick(level, 2);
        assertEquals(0, tank.boiler.activeHeat);
        // Now that the buffer is empty, the other kind of steam is accepted in full (10 of 10 mB).
        assertEquals(10, handler.fill(new FluidStack(SlFluids.SUPERHEATED_STEAM.getSource(), 10), FluidAction.EXECUTE));
        Machines.tick(level, 1);
        assertEquals(18, tank.boiler.activeHeat);
    }
}
