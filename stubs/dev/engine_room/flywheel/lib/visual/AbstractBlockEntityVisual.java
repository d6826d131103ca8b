// Stand-in for Flywheel's AbstractBlockEntityVisual (dev.engine_room.flywheel): a block entity's instances, lit from the level.
package dev.engine_room.flywheel.lib.visual;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.instance.InstancerProvider;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.instance.FlatLit;

import java.util.function.Consumer;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractBlockEntityVisual<T extends BlockEntity> {
    protected final VisualizationContext visualizationContext;
    protected final T blockEntity;
    protected final BlockState blockState;
    protected final BlockPos pos;

    public AbstractBlockEntityVisual(VisualizationContext ctx, T blockEntity, float partialTick) {
        this.visualizationContext = ctx;
        this.blockEntity = blockEntity;
        this.blockState = blockEntity.getBlockState();
        this.pos = blockEntity.getBlockPos();
    }

    protected InstancerProvider instancerProvider() {
        return visualizationContext.instancerProvider();
    }

    public BlockPos getVisualPosition() {
        return pos;
    }

    public void updateLight(float partialTick) {
    }

    protected void relight(FlatLit... instances) {
        relight(pos, instances);
    }

    protected void relight(BlockPos lightPos, FlatLit... instances) {
        int light = blockEntity.getLevel() == null ? 0 : LevelRenderer.getLightColor(blockEntity.getLevel(), blockState, lightPos);
        for (FlatLit instance : instances) {
            instance.light(light);
            instance.setChanged();
        }
    }

    public abstract void collectCrumblingInstances(Consumer<Instance> consumer);

    public final void delete() {
        // Runs _delete on every call, unlike Flywheel, which records the deletion and skips later
        // calls.
        _delete();
    }

    protected abstract void _delete();
}
