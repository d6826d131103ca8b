// Stand-in for Flywheel's SimpleBlockEntityVisualizer (dev.engine_room.flywheel): registers a visual factory per block entity type.
package dev.engine_room.flywheel.lib.visualization;

import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.visual.AbstractBlockEntityVisual;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class SimpleBlockEntityVisualizer<T extends BlockEntity> {
    public static final Map<BlockEntityType<?>, SimpleBlockEntityVisualizer<?>> VISUALIZERS = new HashMap<>();

    private final Factory<T> factory;
    private final boolean skipVanillaRender;

    private SimpleBlockEntityVisualizer(Factory<T> factory, boolean skipVanillaRender) {
        this.factory = factory;
        this.skipVanillaRender = skipVanillaRender;
    }

    public static <T extends BlockEntity> Builder<T> builder(BlockEntityType<T> type) {
        return new Builder<>(type);
    }

    public AbstractBlockEntityVisual<? super T> createVisual(VisualizationContext ctx, T blockEntity, float partialTick) {
        return factory.create(ctx, blockEntity, partialTick);
    }

    public boolean skipVanillaRender(T blockEntity) {
        // Ignores the block entity and returns the builder's fixed flag, while Flywheel tests a
        // predicate on the block entity.
        return skipVanillaRender;
    }

    @FunctionalInterface
    public interface Factory<T extends BlockEntity> {
        AbstractBlockEntityVisual<? super T> create(VisualizationContext ctx, T blockEntity, float partialTick);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntityType<T> type;
        private Factory<T> factory;
        private boolean skipVanillaRender = true;

        private Builder(BlockEntityType<T> type) {
            this.type = type;
        }

        public Builder<T> factory(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Builder<T> neverSkipVanillaRender() {
            skipVanillaRender = false;
            return this;
        }

        public SimpleBlockEntityVisualizer<T> apply() {
            // Accepts a missing factory, while Flywheel's builder rejects a null factory.
            SimpleBlockEntityVisualizer<T> visualizer = new SimpleBlockEntityVisualizer<>(factory, skipVanillaRender);
            VISUALIZERS.put(type, visualizer);
            return visualizer;
        }
    }
}
