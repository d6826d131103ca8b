// Stand-in for Ponder's PonderSceneRegistrationHelper (net.createmod.ponder): adds storyboard entries to the index list.
package net.createmod.ponder.api.registration;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public class PonderSceneRegistrationHelper<T> {
    private final String namespace;
    private final Function<T, ResourceLocation> keyGen;
    private final List<Map.Entry<ResourceLocation, StoryBoardEntry>> entries;

    public PonderSceneRegistrationHelper(String namespace, Function<T, ResourceLocation> keyGen,
                                         List<Map.Entry<ResourceLocation, StoryBoardEntry>> entries) {
        this.namespace = namespace;
        this.keyGen = keyGen;
        this.entries = entries;
    }

    public <S> PonderSceneRegistrationHelper<S> withKeyFunction(Function<S, T> keyGen) {
        return new PonderSceneRegistrationHelper<>(namespace, keyGen.andThen(this.keyGen), entries);
    }

    public ResourceLocation asLocation(String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }

    @SafeVarargs
    public final MultiSceneBuilder forComponents(T... components) {
        return forComponents(Arrays.asList(components));
    }

    public MultiSceneBuilder forComponents(Iterable<? extends T> components) {
        return (schematic, board, tags) -> {
            for (T component : components) {
                ResourceLocation key = keyGen.apply(component);
                entries.add(Map.entry(key, new StoryBoardEntry(board, namespace, asLocation(schematic), key, List.of(tags))));
            }
        };
    }

    public interface MultiSceneBuilder {
        /**
         * Ponder's addStoryBoard returns the builder so that calls chain; this one returns
         * nothing.
         */
        void addStoryBoard(String schematic, PonderStoryBoard board, ResourceLocation... tags);
    }
}
