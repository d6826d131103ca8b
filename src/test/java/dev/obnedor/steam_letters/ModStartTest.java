/*
 * Starts the mod through TestHost and checks what startup leaves behind. Every registry holder
 * must resolve, the listed machines must expose their fluid or item capabilities, and steam
 * buckets must carry fluid handlers. The config tests edit the TOML files under fml.configDir in
 * place and call reloadConfigs to check the new values take effect. They always write the defaults
 * back and reload in finally, because every test in the run shares the one loader.
 */
package dev.obnedor.steam_letters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.obnedor.steam_letters.common.recipe.SimpleRecipeTypeInfo;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlConditionTypes;
import dev.obnedor.steam_letters.common.register.SlCreativeTabs;
import dev.obnedor.steam_letters.common.register.SlDataComponents;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlItems;
import dev.obnedor.steam_letters.common.register.SlMaterials;
import dev.obnedor.steam_letters.common.register.SlParticles;
import dev.obnedor.steam_letters.common.register.SlRecipeTypes;
import dev.obnedor.steam_letters.config.common.SteamConfig;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidUtil;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.Test;

class ModStartTest {
    /**
     * Short names for the two block capabilities, both queried with a Direction as their side
     * context.
     */
    private static final BlockCapability<?, Direction> FLUID = Capabilities.FluidHandler.BLOCK;
    private static final BlockCapability<?, Direction> ITEM = Capabilities.ItemHandler.BLOCK;

    @Test
    void startRegistersEveryEntryAndTheirCapabilities() throws IllegalAccessException {
        // TestHost.start does the real start only on its first call, so whichever test runs first
        // pays for it.
        TestHost.start();
        // Reflection over each register class's public fields; any field holding a DeferredHolder
        // or SimpleRecipeTypeInfo is checked, and other fields are passed over.
        for (Class<?> type : List.of(SlBlocks.class, SlMaterials.class, SlItems.class, SlFluids.class, SlBlockEntities.class,
                SlRecipeTypes.class, SlParticles.class, SlDataComponents.class, SlConditionTypes.class, SlCreativeTabs.class))
            for (Field field : type.getFields()) {
                // A holder's get() answers only what its registry holds under its id.
                if (field.get(null) instanceof DeferredHolder<?, ?> holder)
                    assertNotNull(holder.get(), holder.getId().toString());
                // A recipe type info is checked on its serializer instead, with the recipe type's
                // own string as the failure message.
                if (field.get(null) instanceof SimpleRecipeTypeInfo<?> info)
                    assertNotNull(info.getSerializer(), info.get().toString());
            }

        ServerLevel level = new ServerLevel();
        // For each block, the capabilities it must offer from its top face; the basin and the saw
        // must offer both fluid and item handlers.
        Map<BlockEntry<?>, List<BlockCapability<?, Direction>>> handlers = Map.ofEntries(
                Map.entry(SlBlocks.BRONZE_BOILER, List.of(FLUID)), Map.entry(SlBlocks.BRONZE_SOLAR_BOILER, List.of(FLUID)),
                Map.entry(SlBlocks.ADVANCED_SPOUT, List.of(FLUID)), Map.entry(SlBlocks.BRONZE_BASIN, List.of(FLUID, ITEM)),
                Map.entry(SlBlocks.BRONZE_DEPOT, List.of(ITEM)), Map.entry(SlBlocks.BRONZE_FLUID_BURNER, List.of(FLUID)),
                Map.entry(SlBlocks.BRONZE_SOLID_BURNER, List.of(ITEM)), Map.entry(SlBlocks.BRONZE_STEAM_ENGINE, List.of(FLUID)),
                Map.entry(SlBlocks.STEAM_HAMMER, List.of(FLUID)), Map.entry(SlBlocks.STEAM_MIXER, List.of(FLUID)),
                Map.entry(SlBlocks.STEAM_SAW, List.of(FLUID, ITEM)));
        int x = 0;
        for (var entry : handlers.entrySet()) {
            // x += 4 puts the machines at x = 4, 8, 12, …, so each gets its own spot whatever
            // order the map yields its entries in.
            BlockPos pos = new BlockPos(x += 4, 0, 0);
            level.setBlockAndUpdate(pos, entry.getKey().get().defaultBlockState());
            for (BlockCapability<?, Direction> capability : entry.getValue())
                assertNotNull(level.getCapability(capability, pos, Direction.UP), entry.getKey().getId() + " " + capability.name());
        }
        for (var fluid : List.of(SlFluids.STEAM, SlFluids.SUPERHEATED_STEAM))
            assertTrue(FluidUtil.getFluidHandler(new ItemStack(fluid.getBucket().orElseThrow())).isPresent());
    }

    @Test
    void editedConfigValueIsReadBackAndSameFluidForBothSteamIdsIsRefused() throws Exception {
        StandInLoader loader = TestHost.start();
        // The path resolves under target/test-config, the directory TestHost set before the mod
        // started.
        Path file = Path.of(System.getProperty("fml.configDir"), "nebula/steam_letters/common.toml");
        String defaults = Files.readString(file);
        // Every edit below is a plain text replace of a quoted id, so the default line is checked
        // first; the whole file is the failure message.
        assertTrue(defaults.contains("output_steam_fluid = \"steam_letters:steam\""), defaults);
        try {
            Files.writeString(file, defaults.replace("\"steam_letters:steam\"", "\"minecraft:water\""));
            loader.reloadConfigs();
            // An id naming an existing fluid is used as is, here vanilla water.
            assertSame(Fluids.WATER, SteamConfig.getOutputSteamFluid());
            // A well-formed id that names no fluid falls back to the mod's steam.
            Files.writeString(file, defaults.replace("\"steam_letters:steam\"", "\"nomod:steam\""));
            loader.reloadConfigs();
            assertSame(SlFluids.STEAM.getSource(), SteamConfig.getOutputSteamFluid());

            // Only the superheated line is changed, so both steam ids now name
            // steam_letters:steam, and the reload must throw an IllegalStateException whose
            // message names that id.
            Files.writeString(file, defaults.replace("\"steam_letters:superheated_steam\"", "\"steam_letters:steam\""));
            assertTrue(assertThrows(IllegalStateException.class, loader::reloadConfigs).getMessage().contains("steam_letters:steam"));
        } finally {
            // Restoring and reloading in finally keeps a failed assertion from leaving edited
            // configs for later tests; the assertion after it confirms a good reload still works
            // after the refused one.
            Files.writeString(file, defaults);
            loader.reloadConfigs();
        }
        assertSame(SlFluids.STEAM.getSource(), SteamConfig.getOutputSteamFluid());
    }

    @Test
    void steamMachinesApplyStress16AndFollowTheServerConfig() throws Exception {
        StandInLoader loader = TestHost.start();
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 0, 0);
        // The hammer is placed last and stays for the config change below.
        for (BlockEntry<?> machine : List.of(SlBlocks.STEAM_MIXER, SlBlocks.STEAM_SAW, SlBlocks.STEAM_HAMMER)) {
            level.setBlockAndUpdate(pos, machine.get().defaultBlockState());
            // Each setBlockAndUpdate replaces the previous machine at the same position, and each
            // machine must report a stress of 16 under the default config.
            assertEquals(16, ((KineticBlockEntity) level.getBlockEntity(pos)).calculateStressApplied());
        }
        Path file = Path.of(System.getProperty("fml.configDir"), "nebula/steam_letters/server.toml");
        String defaults = Files.readString(file);
        try {
            // The hammer block entity is not replaced, so getting 4.5 after the reload shows
            // calculateStressApplied reads the server config each time it is called.
            Files.writeString(file, defaults.replace("steam_hammer = 16.0", "steam_hammer = 4.5"));
            loader.reloadConfigs();
            assertEquals(4.5f, ((KineticBlockEntity) level.getBlockEntity(pos)).calculateStressApplied());
        } finally {
            Files.writeString(file, defaults);
            loader.reloadConfigs();
        }
    }
}
