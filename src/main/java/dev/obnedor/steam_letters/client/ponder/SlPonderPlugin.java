/*
 * Ponder plugin that registers this mod's scenes and tags and offers helpers that attach one scene
 * to every block or item of a given kind. registerScenes passes an item-keyed view of the helper
 * to SlPonderScene. The helpers scan the block or item registry, drop items that already carry the
 * same scene, and register the rest with one storyboard call. registerTags then walks every
 * registered storyboard whose namespace matches the mod id and links its tags, except the
 * highlight-all tag, to its component.
 */
package dev.obnedor.steam_letters.client.ponder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.registration.SceneRegistryAccess;
import net.createmod.ponder.api.registration.StoryBoardEntry;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderTag;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public class SlPonderPlugin implements PonderPlugin {
    public static void register() {
        // Guards against a second registration if register is called more than once; the plugin
        // list is checked by type, not by instance.
        if (!PonderIndex.streamPlugins().anyMatch(plugin -> plugin instanceof SlPonderPlugin)) {
            PonderIndex.addPlugin(new SlPonderPlugin());
        }
    }

    @Override
    public @NotNull String getModId() {
        return "steam_letters";
    }

    @Override
    public void registerScenes(@NotNull PonderSceneRegistrationHelper<ResourceLocation> helper) {
        SlPonderScene.register(itemHelper(helper));
    }

    @Override
    public void registerTags(@NotNull PonderTagRegistrationHelper<ResourceLocation> helper) {
        SlPonderTags.register(helper);

        // Attach the tags of this mod's storyboards to their components
        for (Map.Entry<ResourceLocation, StoryBoardEntry> entry : PonderIndex.getSceneAccess().getRegisteredEntries()) {
            StoryBoardEntry storyBoard = entry.getValue();

            if (!this.getModId().equals(storyBoard.getNamespace())) continue;

            for (ResourceLocation tag : storyBoard.getTags()) {
                if (PonderTag.Highlight.ALL.equals(tag)) continue;

                helper.addTagToComponent(storyBoard.getComponent(), tag);
            }
        }
    }

    /**
     * Wraps the helper so components can be given as Item objects, each turned into its item
     * registry key.
     */
    private PonderSceneRegistrationHelper<Item> itemHelper(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        return helper.withKeyFunction(BuiltInRegistries.ITEM::getKey);
    }

    public static void addPonderForBlocks(PonderSceneRegistrationHelper<Item> helper,
                                          Class<?> type, String scene, PonderStoryBoard board, ResourceLocation... tags) {
        addPonderForBlocks(helper, type::isInstance, scene, board, tags);
    }

    public static void addPonderForBlocks(PonderSceneRegistrationHelper<Item> helper,
                                          Predicate<Block> filter, String scene, PonderStoryBoard board,
                                          ResourceLocation... tags) {
        // A LinkedHashSet stores an item reached through more than one block only once and keeps
        // registry order.
        Set<Item> components = new LinkedHashSet<>();

        for (Block block : BuiltInRegistries.BLOCK) {
            if (!filter.test(block)) continue;

            Item item = block.asItem();

            // Blocks without an item form yield AIR and are skipped.
            if (item == Items.AIR) continue;

            components.add(item);
        }

        addScenes(helper, scene, board, tags, components);
    }

    public static void addPonderForItems(PonderSceneRegistrationHelper<Item> helper,
                                         Class<?> type, String scene, PonderStoryBoard board, ResourceLocation... tags) {
        Set<Item> components = new LinkedHashSet<>();

        for (Item item : BuiltInRegistries.ITEM) {
            if (!type.isInstance(item)) continue;

            components.add(item);
        }

        addScenes(helper, scene, board, tags, components);
    }

    private static void addScenes(PonderSceneRegistrationHelper<Item> helper, String scene,
                                  PonderStoryBoard board, ResourceLocation[] tags, Collection<Item> components) {
        // Returns without touching the helper when no component matched, and again below when
        // every match already has this scene.
        if (components.isEmpty()) return;

        ResourceLocation location = helper.asLocation(scene);

        List<Item> targets = new ArrayList<>();

        for (Item item : components) {
            if (hasStoryBoard(item, location)) continue;

            targets.add(item);
        }

        if (targets.isEmpty()) return;

        helper.forComponents(targets).addStoryBoard(scene, board, tags);
    }

    private static boolean hasStoryBoard(Item item, ResourceLocation scene) {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(item);
        SceneRegistryAccess access = PonderIndex.getSceneAccess();

        // An item with no registry key counts as already covered, so addScenes leaves it out.
        if (key == null) return true;

        for (Map.Entry<ResourceLocation, StoryBoardEntry> entry : access.getRegisteredEntries()) {
            if (!entry.getKey().equals(key)) continue;

            // A match needs both the same component key and the same schematic location, so an
            // item may still carry other scenes.
            if (entry.getValue().getSchematicLocation().equals(scene)) return true;
        }

        return false;
    }
}
