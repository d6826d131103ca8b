// Stand-in for Create's SawRenderer (com.simibubi.create): draws the saw's rotating model.
package com.simibubi.create.content.kinetics.saw;

import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class SawRenderer extends KineticBlockEntityRenderer<SawBlockEntity> {
    public SawRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
