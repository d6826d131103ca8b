// Stand-in for Flywheel's PartialModel (dev.engine_room.flywheel): a named extra model loaded beside block models.
package dev.engine_room.flywheel.lib.model.baked;

import java.util.List;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;

public final class PartialModel {
    private final ResourceLocation modelLocation;
    /** Nothing is baked here, so every partial's model has no quads. */
    private final BakedModel bakedModel = (state, side, rand, data, renderType) -> List.of();

    private PartialModel(ResourceLocation modelLocation) {
        this.modelLocation = modelLocation;
    }

    public static PartialModel of(ResourceLocation modelLocation) {
        // Registers nothing for loading, unlike Flywheel, whose partials are baked along with the
        // block models.
        return new PartialModel(modelLocation);
    }

    public BakedModel get() {
        return bakedModel;
    }

    @Override
    public String toString() {
        return modelLocation.toString();
    }
}
