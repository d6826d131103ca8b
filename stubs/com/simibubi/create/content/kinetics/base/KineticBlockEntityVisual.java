// Stand-in for Create's KineticBlockEntityVisual (com.simibubi.create): visual base for kinetic block entities.
package com.simibubi.create.content.kinetics.base;

import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.visual.AbstractBlockEntityVisual;

import net.minecraft.core.Direction;

public abstract class KineticBlockEntityVisual<T extends KineticBlockEntity> extends AbstractBlockEntityVisual<T> {
    public KineticBlockEntityVisual(VisualizationContext ctx, T blockEntity, float partialTick) {
        super(ctx, blockEntity, partialTick);
    }

    protected Direction.Axis rotationAxis() {
        return KineticBlockEntityRenderer.getRotationAxisOf(blockEntity);
    }
}
