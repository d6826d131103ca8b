// Stand-in for Create's SmartBlockEntityRenderer (com.simibubi.create): renderer base for smart block entities.
package com.simibubi.create.foundation.blockEntity.renderer;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Leaves renderSafe abstract; Create's version draws filter and link slots.
 */
public abstract class SmartBlockEntityRenderer<T extends SmartBlockEntity> extends SafeBlockEntityRenderer<T> {
    public SmartBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }
}
