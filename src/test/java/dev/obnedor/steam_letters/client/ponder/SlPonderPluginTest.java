/*
 * Checks the Ponder registrations made by the mod's client start. It scans PonderIndex's
 * registered storyboard entries, collecting this mod's schematic paths and the item ids whose
 * entry uses the steam engine schematic, then checks the mod's ponder tag and its components. A
 * second test builds the steam engine scene and matches its text count and last text against the
 * English entries from SlPonderLang.
 */
package dev.obnedor.steam_letters.client.ponder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.api.client.lang.SlPonderLang;
import dev.obnedor.steam_letters.common.register.SlBlocks;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.createmod.ponder.api.registration.StoryBoardEntry;
import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class SlPonderPluginTest {
    private static final String MOD = "steam_letters";

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD, path);
    }

    @Test
    void pluginRegistersEightStoryboardsAndTheModTag() {
        TestHost.startClient();
        // A LinkedHashSet drops the repeats that come from many items sharing one schematic, and
        // keeps each path in the order it first appears.
        Set<String> boards = new LinkedHashSet<>();
        Set<ResourceLocation> engineItems = new LinkedHashSet<>();
        for (Map.Entry<ResourceLocation, StoryBoardEntry> entry : PonderIndex.getSceneAccess().getRegisteredEntries()) {
            ResourceLocation scene = entry.getValue().getSchematicLocation();
            // Schematics from other namespaces are ignored, so Create's own scenes do not count.
            if (scene.getNamespace().equals(MOD)) boards.add(scene.getPath());
            if (scene.equals(id("steam_engine"))) engineItems.add(entry.getKey());
        }
        // The expected list is in first-registration order, so a change in the order of
        // registrations changes this list too.
        assertEquals(List.of("steam_hammer", "steam_mixer", "steam_saw", "advanced_spout", "steam_engine", "solar_boiler",
                "bronze_steam_pump", "large_boiler"), List.copyOf(boards));
        // every boiler, burner, flywheel and engine block leads to the steam engine scene
        assertTrue(engineItems.containsAll(List.of(SlBlocks.BRONZE_BOILER.getId(), SlBlocks.BRONZE_SOLID_BURNER.getId(),
                SlBlocks.BRONZE_FLUID_BURNER.getId(), SlBlocks.BRONZE_STEAM_FLYWHEEL.getId(), SlBlocks.BRONZE_STEAM_ENGINE.getId())), engineItems.toString());
        assertTrue(PonderIndex.TAGS.get(SlPonderTags.SL) != null);
        // The tag's components must include blocks and the id sh_steam_component, which is not an
        // SlBlocks entry.
        assertTrue(PonderIndex.TAG_COMPONENTS.get(SlPonderTags.SL).containsAll(List.of(SlBlocks.STEAM_HAMMER.getId(), SlBlocks.BRONZE_SOLAR_BOILER.getId(),
                id("sh_steam_component"))));
    }

    @Test
    void steamEngineSceneRunsToItsEndWithTheLangCount() {
        TestHost.startClient();
        StoryBoardEntry engine = PonderIndex.getSceneAccess().getRegisteredEntries().stream()
                .filter(entry -> entry.getValue().getSchematicLocation().equals(id("steam_engine"))).findFirst().orElseThrow().getValue();
        PonderScene scene = PonderIndex.build(engine);
        assertEquals("steam_engine", scene.id);
        // the header plus one line per text, as the English lang check counts them
        assertEquals(SlPonderLang.count("steam_engine"), 1 + scene.texts.size());
        // Text keys are numbered from 1, so the last text's key ends in text_n, where n is the
        // number of texts.
        assertEquals(scene.texts.get(scene.texts.size() - 1), SlPonderLang.entries().get("steam_letters.ponder.steam_engine.text_" + scene.texts.size()));
    }
}
