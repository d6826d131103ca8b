/*
 * Block entity renderer for the steam hammer. The kinetic base renderer draws the shaft, and this
 * renderer then draws the hammer head from the STEAM_HAMMER partial model, turned to the
 * horizontal facing and lowered by the pressing behaviour's head offset. When the level supports
 * Flywheel visualization it stops after the base call and leaves the head to SteamHammerInstance.
 */
package dev.obnedor.steam_letters.common.block.steam_hammer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import dev.obnedor.steam_letters.client.block.SlBlockPartialModel;
import dev.engine_room.flywheel.api.visualization.VisualizationManager;

import net.createmod.catnip.render.CachedBuffers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Draws the shaft through the kinetic base and the hammer head lowered by the pressing
 * behaviour's head offset. SteamHammerInstance does the same when visualization is on.
 */
public class SteamHammerRenderer extends KineticBlockEntityRenderer<SteamHammerBlockEntity> {
    public SteamHammerRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean shouldRenderOffScreen(@NotNull SteamHammerBlockEntity entity) {
        // The head drops below the block's own bounds while pressing.
        return true;
    }

    @Override
    protected void renderSafe(SteamHammerBlockEntity entity, float partialTicks, PoseStack ms, MultiBufferSource buffer,
                              int light, int overlay) {
        // The base call comes first, so the shaft is handled the same way whichever path draws the
        // head.
        super.renderSafe(entity, partialTicks, ms, buffer, light, overlay);
        // Without this return the head would be drawn twice, once here and once by
        // SteamHammerInstance.
        if (VisualizationManager.supportsVisualization(entity.getLevel())) {
            return;
        }

        BlockState state = entity.getBlockState();
        // partialTicks gives a head position between ticks, so the stroke looks smooth at any
        // frame rate.
        float headOffset = entity.getPressingBehaviour().getRenderedHeadOffset(partialTicks);
        // Example: a head offset of 0.25 moves the model a quarter block down; it uses the block's
        // packed light and the solid render layer.
        CachedBuffers.partialFacing(SlBlockPartialModel.STEAM_HAMMER, state,
                        state.getValue(HorizontalKineticBlock.HORIZONTAL_FACING))
                .translate(0, -headOffset, 0)
                .light(light)
                .renderInto(ms, buffer.getBuffer(RenderType.solid()));
    }
}
