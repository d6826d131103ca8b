/*
 * Declares which Ponder storyboards this mod shows and for which items, each with its scene id,
 * scene-building method and tags. Single machines are bound directly to their own item. The steam
 * engine, solar boiler and large boiler scenes go through SlPonderPlugin.addPonderForBlocks, which
 * scans the block registry with a type filter, so every matching block variant gets the scene
 * without being listed here.
 */
package dev.obnedor.steam_letters.client.ponder;

import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;

import dev.obnedor.steam_letters.client.ponder.scene.AdvancedSpoutScene;
import dev.obnedor.steam_letters.client.ponder.scene.BronzeSteamPumpScene;
import dev.obnedor.steam_letters.client.ponder.scene.LargeBoilerScene;
import dev.obnedor.steam_letters.client.ponder.scene.SolarBoilerScene;
import dev.obnedor.steam_letters.client.ponder.scene.SteamEngineScene;
import dev.obnedor.steam_letters.client.ponder.scene.SteamHammerScene;
import dev.obnedor.steam_letters.client.ponder.scene.SteamMixerScene;
import dev.obnedor.steam_letters.client.ponder.scene.SteamSawScene;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlock;
import dev.obnedor.steam_letters.common.block.burner.AbstractBurnerBlock;
import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;
import dev.obnedor.steam_letters.common.block.solar_boiler.SolarBoilerBlock;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlItems;

import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.NotNull;

public class SlPonderScene {
    /**
     * Each adder runs once, in this order; the filtered ones read the block registry at call time,
     * so all blocks must be registered before this is called.
     */
    public static void register(@NotNull PonderSceneRegistrationHelper<Item> helper) {
        addSteamHammer(helper);
        addSteamMixer(helper);
        addSteamSaw(helper);
        addAdvancedSpout(helper);
        addSteamEngine(helper);
        addSolarBoiler(helper);
        addBronzeSteamPump(helper);
        addLargeBoiler(helper);
    }

    private static void addSteamHammer(@NotNull PonderSceneRegistrationHelper<Item> helper) {
        // The helper turns scene ids such as steam_hammer into locations, and the SL tag files
        // each storyboard under this mod's own tag as well as a Create category.
        helper.forComponents(SlBlocks.STEAM_HAMMER.asItem())
                .addStoryBoard("steam_hammer", SteamHammerScene::usage,
                        AllCreatePonderTags.KINETIC_APPLIANCES, SlPonderTags.SL);
    }

    private static void addSteamMixer(@NotNull PonderSceneRegistrationHelper<Item> helper) {
        helper.forComponents(SlBlocks.STEAM_MIXER.asItem())
                .addStoryBoard("steam_mixer", SteamMixerScene::usage,
                        AllCreatePonderTags.KINETIC_APPLIANCES, SlPonderTags.SL);
    }

    private static void addSteamSaw(@NotNull PonderSceneRegistrationHelper<Item> helper) {
        helper.forComponents(SlBlocks.STEAM_SAW.asItem())
                .addStoryBoard("steam_saw", SteamSawScene::usage,
                        AllCreatePonderTags.KINETIC_APPLIANCES, SlPonderTags.SL);
    }

    private static void addAdvancedSpout(@NotNull PonderSceneRegistrationHelper<Item> helper) {
        helper.forComponents(SlBlocks.ADVANCED_SPOUT.asItem())
                .addStoryBoard("advanced_spout", AdvancedSpoutScene::usage, AllCreatePonderTags.FLUIDS, SlPonderTags.SL);
    }

    private static void addSteamEngine(@NotNull PonderSceneRegistrationHelper<Item> helper) {
        // Boilers, burners, flywheels and engines all show the same steam_engine scene; an item
        // reached twice by the filter is stored once.
        SlPonderPlugin.addPonderForBlocks(helper, block -> block instanceof SteamBoilerBlock
                        || block instanceof AbstractBurnerBlock || block instanceof SteamFlywheelBlock
                        || block instanceof SteamEngineBlock,
                "steam_engine", SteamEngineScene::usage, AllCreatePonderTags.FLUIDS,
                AllCreatePonderTags.KINETIC_SOURCES, SlPonderTags.SL);
    }

    private static void addSolarBoiler(@NotNull PonderSceneRegistrationHelper<Item> helper) {
        // Flywheels and engines matched here also get the steam_engine scene; the duplicate check
        // compares scene locations, so both scenes are kept.
        SlPonderPlugin.addPonderForBlocks(helper,
                block -> block instanceof SolarBoilerBlock
                        || block instanceof SteamFlywheelBlock
                        || block instanceof SteamEngineBlock,
                "solar_boiler", SolarBoilerScene::usage, AllCreatePonderTags.FLUIDS, SlPonderTags.SL);
    }

    private static void addBronzeSteamPump(@NotNull PonderSceneRegistrationHelper<Item> helper) {
        helper.forComponents(SlBlocks.BRONZE_STEAM_PUMP.asItem())
                .addStoryBoard("bronze_steam_pump", BronzeSteamPumpScene::usage,
                        AllCreatePonderTags.FLUIDS, SlPonderTags.SL);
    }

    private static void addLargeBoiler(@NotNull PonderSceneRegistrationHelper<Item> helper) {
        // Items that already carry large_boiler are skipped by this filtered path, while the steam
        // component below is added directly without that check.
        SlPonderPlugin.addPonderForBlocks(helper, block -> block instanceof SteamBoilerBlock,
                "large_boiler", LargeBoilerScene::usage, AllCreatePonderTags.FLUIDS, SlPonderTags.SL);
        helper.forComponents(SlItems.SH_STEAM_COMPONENT.asItem())
                .addStoryBoard("large_boiler", LargeBoilerScene::usage, AllCreatePonderTags.FLUIDS, SlPonderTags.SL);
    }
}
