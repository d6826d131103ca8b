// Stand-in for Create's ShaftVisual (com.simibubi.create): a kinetic visual with one shaft instance turned to the current angle.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.AllPartialModels;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.instance.InstanceTypes;
import dev.engine_room.flywheel.lib.instance.TransformedInstance;
import dev.engine_room.flywheel.lib.model.Models;

import java.util.function.Consumer;

public class ShaftVisual<T extends KineticBlockEntity> extends KineticBlockEntityVisual<T> {
    protected final TransformedInstance rotatingModel;

    public ShaftVisual(VisualizationContext ctx, T blockEntity, float partialTick) {
        super(ctx, blockEntity, partialTick);
        rotatingModel = instancerProvider().instancer(InstanceTypes.TRANSFORMED, Models.partial(AllPartialModels.SHAFT))
                .createInstance();
        // The angle is set once at construction and never updated, so this shaft stays still;
        // Create's ShaftVisual uses an instance that keeps turning at the block's speed.
        rotatingModel.translate(getVisualPosition())
                .rotateCentered(KineticBlockEntityRenderer.getAngleForBe(blockEntity), rotationAxis())
                .setChanged();
    }

    @Override
    public void updateLight(float partialTick) {
        relight(rotatingModel);
    }

    @Override
    protected void _delete() {
        rotatingModel.delete();
    }

    @Override
    public void collectCrumblingInstances(Consumer<Instance> consumer) {
        consumer.accept(rotatingModel);
    }
}
