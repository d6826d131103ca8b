/*
 * Draws the boiler's water and steam as fluid boxes inside the block's inner cavity, using the
 * smoothed levels and last-seen fluids from the block entity. Water rises from the inner floor.
 * Steam hangs down from just under the top, full bright and at partial alpha. Nothing is drawn
 * when both levels are near zero or when the config turns fluid rendering off.
 */
package dev.obnedor.steam_letters.common.block.solar_boiler;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.blockEntity.renderer.SmartBlockEntityRenderer;

import dev.obnedor.steam_letters.client.render.SlFluidRenderer;
import dev.obnedor.steam_letters.config.common.SolarBoilerConfig;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.fluids.FluidStack;

public class SolarBoilerRenderer extends SmartBlockEntityRenderer<SolarBoilerBlockEntity> {

    // 方块内部流体区域的边界（方块坐标 0..1）
    private static final float INNER_MIN = 1f / 16f;
    private static final float INNER_MAX = 15f / 16f;
    private static final float INNER_BOTTOM = 2f / 16f;
    private static final float INNER_TOP = 14f / 16f;
    /**
     * 12/16 = 0.75 of a block, the span a level of 1 maps onto.
     */
    private static final float INNER_HEIGHT = INNER_TOP - INNER_BOTTOM;

    private static final float LEVEL_EPSILON = 0.001f;
    private static final float TOP_CLEARANCE = 0.02f;

    private static final float WATER_ALPHA = 1.0f;
    private static final float STEAM_ALPHA = 0.45f;
    private static final float STEAM_TOP_STEP = 0.01f;

    /**
     * Packed light with both the block and sky halves at maximum (240). Steam uses it so it does
     * not darken with its surroundings.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;

    public SolarBoilerRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void renderSafe(SolarBoilerBlockEntity blockEntity,
                              float partialTicks,
                              PoseStack ms,
                              MultiBufferSource buffer,
                              int light,
                              int overlay) {
        // The levels are clamped so the box heights can never leave the cavity.
        float waterLevel = Mth.clamp(blockEntity.getRenderedWaterLevel(partialTicks), 0, 1);
        float steamLevel = Mth.clamp(blockEntity.getRenderedSteamLevel(partialTicks), 0, 1);
        boolean shouldRenderFluid = SolarBoilerConfig.RENDER_FLUID.get();

        if (waterLevel <= LEVEL_EPSILON && steamLevel <= LEVEL_EPSILON) return;
        if (!shouldRenderFluid) return;

        ms.pushPose();

        FluidStack water = blockEntity.getRenderedWater();
        if (waterLevel > LEVEL_EPSILON && !water.isEmpty()) {
            // For example, a level of 0.5 gives a top of 0.125 + 0.75 × 0.5 = 0.5. A level of 1
            // would give 0.875, which is capped at 0.855 to keep a gap under the top.
            float yTop = Math.min(INNER_BOTTOM + INNER_HEIGHT * waterLevel,
                INNER_TOP - TOP_CLEARANCE);
            renderFluid(water, INNER_BOTTOM, yTop,
                buffer, ms, light, WATER_ALPHA);
        }

        // 蒸汽从顶部向下填充，顶面略低于水的最高液面
        FluidStack steam = blockEntity.getRenderedSteam();
        if (steamLevel > LEVEL_EPSILON && !steam.isEmpty()) {
            // 0.875 − 0.02 − 0.01 = 0.845, slightly below the highest water surface.
            float yTop = INNER_TOP - TOP_CLEARANCE - STEAM_TOP_STEP;
            float yBottomWanted = yTop - INNER_HEIGHT * steamLevel;
            // A steam level of 1 wants a bottom of 0.845 − 0.75 = 0.095, which is raised to the
            // floor at 0.125. Steam and water boxes may overlap.
            float yBottom = Math.max(INNER_BOTTOM, yBottomWanted);
            if (yBottom < yTop) {
                renderFluid(steam, yBottom, yTop,
                    buffer, ms, FULL_BRIGHT, STEAM_ALPHA);
            }
        }

        ms.popPose();
    }

    private static void renderFluid(FluidStack liquid, float yMin, float yMax,
                                    MultiBufferSource buffer, PoseStack ms, int light, float shellAlpha) {
        // Slabs thinner than the epsilon are skipped rather than drawn as degenerate boxes.
        if (yMax - yMin <= LEVEL_EPSILON) return;
        SlFluidRenderer.renderFluidBox(liquid, INNER_MIN, yMin, INNER_MIN, INNER_MAX, yMax, INNER_MAX,
            buffer, ms, light, shellAlpha);
    }
}
