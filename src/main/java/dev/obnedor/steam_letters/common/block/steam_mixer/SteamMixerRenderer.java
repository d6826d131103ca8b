/*
 * Draws the steam mixer without instanced visuals. The cogwheel turns with the block's kinetic
 * rotation. A pole slides down by the head offset, and the head both slides and spins around the
 * vertical axis. When the level supports Flywheel visualization, this renderer draws nothing.
 */
package dev.obnedor.steam_letters.common.block.steam_mixer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import dev.obnedor.steam_letters.client.block.SlBlockPartialModel;
import dev.engine_room.flywheel.api.visualization.VisualizationManager;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class SteamMixerRenderer extends KineticBlockEntityRenderer<SteamMixerBlockEntity> {
    public SteamMixerRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean shouldRenderOffScreen(@NotNull SteamMixerBlockEntity entity) {
        // Keeps drawing when the block's own box is out of view, since the pole and head are drawn
        // moved downward.
        return true;
    }

    @Override
    protected void renderSafe(SteamMixerBlockEntity entity, float partialTicks, PoseStack matrixStack, MultiBufferSource bufferSource, int light, int overlay) {
        // When visualization is available the parts are drawn elsewhere, so drawing here too would
        // double them.
        if (VisualizationManager.supportsVisualization(entity.getLevel())) { return; }

        BlockState blockState = entity.getBlockState();
        VertexConsumer solidBuffer = bufferSource.getBuffer(RenderType.solid());
        SuperByteBuffer cogwheel = CachedBuffers.partial(SlBlockPartialModel.STEAM_MIXER_COGWHEEL, blockState);
        standardKineticRotationTransform(cogwheel, entity, light).renderInto(matrixStack, solidBuffer);

        float renderedHeadOffset = entity.getRenderedHeadOffset(partialTicks);
        float speed = entity.getRenderedHeadRotationSpeed(partialTicks);
        float time = AnimationTickHolder.getRenderTime(entity.getLevel());
        // Evaluated left to right as degrees, wrapped to 0–360, then turned into radians; for
        // example time 20 and speed 10 give 20*10*6/10 = 120 degrees, or about 2.09 radians.
        float angle = time * speed * 6 / 10 % 360 / 180 * (float) Math.PI;

        SuperByteBuffer beam = CachedBuffers.partial(SlBlockPartialModel.STEAM_MIXER_POLE, blockState);
        // The pole only moves down by the head offset and does not spin.
        beam.translate(0, -renderedHeadOffset, 0).light(light).renderInto(matrixStack, solidBuffer);

        // The head goes into the cutout-mipped buffer rather than the solid one, so transparent
        // texels in its texture are cut out.
        VertexConsumer cutoutBuffer = bufferSource.getBuffer(RenderType.cutoutMipped());
        SuperByteBuffer head = CachedBuffers.partial(SlBlockPartialModel.STEAM_MIXER_HEAD, blockState);
        // Rotation is applied before the translation, about the part's centre and the vertical
        // axis.
        head.rotateCentered(angle, Direction.UP);
        head.translate(0, -renderedHeadOffset, 0)
                .light(light)
                .renderInto(matrixStack, cutoutBuffer);
    }
}
