// Stand-in for Ponder's PonderIndex (net.createmod.ponder): plugins, registered storyboards and tags; lang from built scenes.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Stream;

import net.createmod.ponder.api.registration.LangRegistryAccess;
import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.registration.SceneRegistryAccess;
import net.createmod.ponder.api.registration.StoryBoardEntry;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    private static final List<Map.Entry<ResourceLocation, StoryBoardEntry>> SCENES = new ArrayList<>();
    public static final Map<ResourceLocation, PonderTag> TAGS = new LinkedHashMap<>();
    public static final Map<ResourceLocation, Set<ResourceLocation>> TAG_COMPONENTS = new LinkedHashMap<>();

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    public static Stream<PonderPlugin> streamPlugins() {
        return PLUGINS.stream();
    }

    public static SceneRegistryAccess getSceneAccess() {
        return () -> SCENES;
    }

    public static LangRegistryAccess getLangAccess() {
        return PonderIndex::provideLang;
    }

    // Scenes of every plugin first, then tags, starting from an empty index each time.
    public static void registerAll() {
        SCENES.clear();
        TAGS.clear();
        TAG_COMPONENTS.clear();
        for (PonderPlugin plugin : PLUGINS) {
            plugin.registerScenes(new PonderSceneRegistrationHelper<>(plugin.getModId(), Function.identity(), SCENES));
        }
        for (PonderPlugin plugin : PLUGINS) {
            plugin.registerTags(new PonderTagRegistrationHelper<>(Function.identity()));
        }
    }

    public static PonderScene build(StoryBoardEntry entry) {
        PonderScene scene = new PonderScene();
        entry.board.program(new SceneBuilder(scene), new SceneBuildingUtil());
        return scene;
    }

    private static void provideLang(String modId, BiConsumer<String, String> consumer) {
        registerAll();
        for (Map.Entry<ResourceLocation, StoryBoardEntry> entry : SCENES) {
            if (!entry.getValue().getNamespace().equals(modId)) continue;
            PonderScene scene = build(entry.getValue());
            String prefix = modId + ".ponder." + scene.id;
            consumer.accept(prefix + ".header", scene.title);
            for (int i = 0; i < scene.texts.size(); i++) {
                consumer.accept(prefix + ".text_" + (i + 1), scene.texts.get(i));
            }
        }
        for (PonderTag tag : TAGS.values()) {
            if (!tag.id.getNamespace().equals(modId)) continue;
            String key = modId + ".ponder.tag." + tag.id.getPath();
            consumer.accept(key, tag.title);
            consumer.accept(key + ".description", tag.description);
        }
    }
}
