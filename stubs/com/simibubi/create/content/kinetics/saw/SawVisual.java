// Stand-in for Create's SawVisual (com.simibubi.create): the saw's visual, its turning shaft.
package com.simibubi.create.content.kinetics.saw;

import com.simibubi.create.content.kinetics.base.ShaftVisual;

import dev.engine_room.flywheel.api.visualization.VisualizationContext;

public class SawVisual extends ShaftVisual<SawBlockEntity> {
    public SawVisual(VisualizationContext ctx, SawBlockEntity blockEntity, float partialTick) {
        super(ctx, blockEntity, partialTick);
    }
}
