// Stand-in for Ponder's StoryBoardEntry (net.createmod.ponder): one registered storyboard of one component.
package net.createmod.ponder.api.registration;

import java.util.List;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public class StoryBoardEntry {
    public final PonderStoryBoard board;
    private final String namespace;
    private final ResourceLocation schematicLocation;
    private final ResourceLocation component;
    private final List<ResourceLocation> tags;

    public StoryBoardEntry(PonderStoryBoard board, String namespace, ResourceLocation schematicLocation,
                           ResourceLocation component, List<ResourceLocation> tags) {
        this.board = board;
        this.namespace = namespace;
        this.schematicLocation = schematicLocation;
        this.component = component;
        this.tags = tags;
    }

    public String getNamespace() {
        return namespace;
    }

    public ResourceLocation getSchematicLocation() {
        return schematicLocation;
    }

    public ResourceLocation getComponent() {
        return component;
    }

    public List<ResourceLocation> getTags() {
        return tags;
    }
}
