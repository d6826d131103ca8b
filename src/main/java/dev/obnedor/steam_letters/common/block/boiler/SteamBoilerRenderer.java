/*
 * Draws the steam gauges of a multiblock boiler, but only from its controller block entity.
 * renderSafe first raises the packed light to at least the level light near the boiler's middle.
 * renderGauges then centres the pose on the footprint. For each horizontal side that isOccluded
 * does not report as blocked, it draws a gauge body and a dial swung by the boiler's gauge value.
 * Each per-side transform is pushed and popped inside one outer push, so the sides never share
 * rotations.
 */
package dev.obnedor.steam_letters.common.block.boiler;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.simibubi.create.AllPartialModels;
import com.simibubi.create.foundation.blockEntity.renderer.SmartBlockEntityRenderer;

import dev.obnedor.steam_letters.client.block.SlBlockPartialModel;

import net.createmod.catnip.data.Iterate;
import net.createmod.catnip.render.CachedBuffers;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class SteamBoilerRenderer extends SmartBlockEntityRenderer<SteamBoilerBlockEntity> {
    public SteamBoilerRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void renderSafe(SteamBoilerBlockEntity boiler, float partialTicks, PoseStack poseStack,
                              MultiBufferSource bufferSource, int light, int overlay) {
        // Non-controller parts of the multiblock draw nothing, so the gauges appear once per
        // boiler.
        if (!boiler.isController()) {
            return;
        }

        light = brighten(boiler, light);
        VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.cutout());
        renderGauges(boiler, partialTicks, poseStack, vertexConsumer, light);
    }

    private int brighten(SteamBoilerBlockEntity boiler, int light) {
        Level level = boiler.getLevel();
        if (level == null) {
            return light;
        }

        int width = boiler.getWidth();
        int height = boiler.getHeight();
        // Samples light near the boiler's middle: for width 3 and height 4 the offset is (1, 1, 1)
        // from the controller position.
        BlockPos lightPos = boiler.getBlockPos().offset(width / 2, (height - 1) / 2, width / 2);
        // Each channel keeps the brighter of the passed-in light and the level light at that spot,
        // then the two are packed back together.
        int blockLight = Math.max(LightTexture.block(light), level.getBrightness(LightLayer.BLOCK, lightPos));
        int skyLight = Math.max(LightTexture.sky(light), level.getBrightness(LightLayer.SKY, lightPos));
        return LightTexture.pack(blockLight, skyLight);
    }

    private void renderGauges(SteamBoilerBlockEntity boiler, float partialTicks, PoseStack poseStack,
                              VertexConsumer vertexConsumer, int light) {
        Level level = boiler.getLevel();
        int width = boiler.getWidth();
        if (level == null || width < SteamBoilerBlockEntity.MIN_WIDTH) {
            return;
        }

        BlockState state = boiler.getBlockState();
        float value = boiler.getGaugeValue(partialTicks);
        float pivotY = 6.0F / 16.0F;
        float pivotZ = 8.0F / 16.0F;

        var modelHolder = SlBlockPartialModel.STEAM_BOILER_COMPONENT.get();
        if (modelHolder == null) return;

        poseStack.pushPose();
        // Moves to the horizontal centre of the width-by-width footprint, half a block up.
        poseStack.translate(width / 2.0F, 8.0F / 16.0F, width / 2.0F);
        for (Direction facing : Iterate.horizontalDirections) {
            if (isOccluded(level, boiler, facing)) continue;

            poseStack.pushPose();
            // Turns the pose so the local +X axis points toward the current side.
            poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot() - 90.0F));
            poseStack.translate(-0.5F, -0.5F, -0.5F);
            // After re-centring the model origin, pushes the gauge out to 6/16 short of the
            // half-width, just inside the side face.
            poseStack.translate(width / 2.0F - 6.0F / 16.0F, 0, 0);
            CachedBuffers.partial(SlBlockPartialModel.STEAM_BOILER_COMPONENT, state)
                    .light(light)
                    .renderInto(poseStack, vertexConsumer);
            poseStack.translate(0, pivotY, pivotZ);
            // The dial angle runs from 90 degrees at value 0 to -55 degrees at value 1. Rotating
            // between the two translates makes it pivot about (6/16, 8/16) in Y and Z rather than
            // about the model origin.
            poseStack.mulPose(Axis.XP.rotationDegrees(-145.0F * value + 90.0F));
            poseStack.translate(0, -pivotY, -pivotZ);
            CachedBuffers.partial(AllPartialModels.BOILER_GAUGE_DIAL, state)
                    .light(light)
                    .renderInto(poseStack, vertexConsumer);
            poseStack.popPose();
        }
        poseStack.popPose();
    }

    private boolean isOccluded(Level level, SteamBoilerBlockEntity boiler, Direction facing) {
        int width = boiler.getWidth();
        // A one-block box deflated by 0.625 on every side has crossed bounds, which AABB reorders,
        // leaving a 0.25-wide cube at the footprint centre.
        AABB cube = new AABB(boiler.getBlockPos())
                .move(width / 2.0F - 0.5F, 0, width / 2.0F - 0.5F)
                .deflate(0.625);
        // Shifts the probe so its centre sits 0.25 beyond the boiler's face on this side.
        cube = cube.move(facing.getStepX() * (width / 2.0F + .25f), 0, facing.getStepZ() * (width / 2.0F + .25f));
        // Widens it by 0.5 each way along the face and by 0.25 up and down, covering about a 1.25
        // by 0.75 patch in front of the gauge. Any collision there hides that gauge.
        cube = cube.inflate(Math.abs(facing.getStepZ()) / 2.0f, 1f / 4f, Math.abs(facing.getStepX()) / 2.0f);
        return !level.noCollision(cube);
    }

    @Override
    public boolean shouldRenderOffScreen(SteamBoilerBlockEntity boiler) {
        // Controllers keep rendering while their own block is off screen, since the gauges are
        // drawn up to half the width away from it.
        return boiler.isController();
    }
}
