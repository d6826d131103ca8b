// Stand-in for Create's KineticBlockEntityRenderer (com.simibubi.create): draws a kinetic block's rotating model.
package com.simibubi.create.content.kinetics.base;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import dev.engine_room.flywheel.api.visualization.VisualizationManager;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntityRenderer<T extends KineticBlockEntity> extends SafeBlockEntityRenderer<T> {
    public KineticBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    protected void renderSafe(T be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
        if (VisualizationManager.supportsVisualization(be.getLevel())) {
            return;
        }
        SuperByteBuffer model = getRotatedModel(be, be.getBlockState());
        standardKineticRotationTransform(model, be, light).renderInto(ms, buffer.getBuffer(RenderType.solid()));
    }

    protected SuperByteBuffer getRotatedModel(T be, BlockState state) {
        return CachedBuffers.block(state);
    }

    /** Horizontal kinetic blocks turn about their facing axis, all others about Y. */
    public static Direction.Axis getRotationAxisOf(KineticBlockEntity be) {
        // Create asks the block, through IRotate, for its rotation axis instead of reading the
        // horizontal facing.
        BlockState state = be.getBlockState();
        return state.hasProperty(HorizontalKineticBlock.HORIZONTAL_FACING)
                ? state.getValue(HorizontalKineticBlock.HORIZONTAL_FACING).getAxis()
                : Direction.Axis.Y;
    }

    /** Degrees turned so far: render time × speed × 0.3, wrapped to one turn, in radians. */
    public static float getAngleForBe(KineticBlockEntity be) {
        float time = AnimationTickHolder.getRenderTime(be.getLevel());
        // No per-position offset is added here; Create shifts this angle by a rotation offset so
        // that meshing cogs line up.
        return (float) Math.toRadians(time * be.getSpeed() * 3f / 10 % 360);
    }

    public static SuperByteBuffer standardKineticRotationTransform(SuperByteBuffer buffer, KineticBlockEntity be, int light) {
        return kineticRotationTransform(buffer, be, getRotationAxisOf(be), getAngleForBe(be), light);
    }

    public static SuperByteBuffer kineticRotationTransform(SuperByteBuffer buffer, KineticBlockEntity be, Direction.Axis axis, float angle, int light) {
        return buffer.light(light).rotateCentered(angle, axis);
    }
}
