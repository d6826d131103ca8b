/*
 * Checks the mod's item tooltips by reading each stack's lines through getTooltipLines, on a
 * client host started once for the whole class. Screen.shiftDown is a static flag that all tests
 * share. A test sets it to act as if shift is held, and the after-each hook clears it so that no
 * later test sees shift held, whatever the run order.
 */
package dev.obnedor.steam_letters.event.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.api.stress.BlockStressValues;

import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.api.machine.SteamEngineDriveSpec;
import dev.obnedor.steam_letters.common.item.SteamContainerItem;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlItems;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemTooltipTest {
    @BeforeAll
    static void start() {
        TestHost.startClient();
    }

    @AfterEach
    void releaseShift() {
        Screen.shiftDown = false;
    }

    @Test
    void engineTooltipWithShiftShowsItsStrengthAndSpeed() {
        Screen.shiftDown = true;
        SteamEngineDriveSpec spec = SlBlocks.BRONZE_STEAM_ENGINE.get().getDriveSpec();
        String text = text(SlBlocks.BRONZE_STEAM_ENGINE.asStack());
        // The casts drop fractions, so a strength of 16.0 is expected as "16". The expected
        // numbers come from the engine's own drive spec, so they follow that spec rather than
        // being fixed here.
        assertTrue(text.contains("Outputs " + (int) spec.getStrength() + " SU at " + (int) spec.getSpeed() + " RPM"), text);
    }

    @Test
    void filledContainerShowsItsAmountWithoutShift() {
        ItemStack container = SlItems.SEALED_STEAM_CONTAINER.asStack();
        SteamContainerItem.writeFluid(container, new FluidStack(SlFluids.STEAM.getSource(), 1500));
        String text = text(container);
        // Only the 64000 mB capacity is fixed in this text, so a change to the container's
        // capacity means changing this expected string.
        assertTrue(text.contains(": 1500 / 64000 mB"), text);
    }

    @Test
    void withoutShiftAMachineShowsCreatesKineticStatsAndTheHintOnly() {
        List<Component> lines = SlBlocks.STEAM_HAMMER.asStack().getTooltipLines();
        assertEquals(3, lines.size()); // no summary line: the lang has no key for it
        String stress = lines.get(1).getString(); // Create's kinetic stats
        // A missing translation prints as its key, so the line is matched by key. If the impact is
        // a double such as 4.0, the line must end in " 4.0x".
        assertTrue(stress.startsWith("create.tooltip.stressImpact") && stress.endsWith(" " + BlockStressValues.getImpact(SlBlocks.STEAM_HAMMER.get()) + "x"), stress);
        assertTrue(lines.get(2).getString().startsWith("create.tooltip.holdForDescription"), lines.get(2).getString());
    }

    private static String text(ItemStack stack) {
        return String.join("\n", stack.getTooltipLines().stream().map(Component::getString).toList());
    }
}
