/*
 * Draws the advanced spout each frame from its tank and its processingTicks counter. The tank fill
 * fraction sets the height of a fluid box inside the block. The pour fraction, interpolated with
 * partialTicks, sets both the stream's width and how far the lower nozzle bits rise. Nothing is
 * drawn if the block entity has no tank behaviour.
 */
package dev.obnedor.steam_letters.common.block.advanced_spout;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.simibubi.create.foundation.fluid.SmartFluidTank;

import dev.obnedor.steam_letters.client.block.SlBlockPartialModel;
import dev.obnedor.steam_letters.client.render.SlFluidRenderer;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.createmod.catnip.render.CachedBuffers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Draws the fluid held in the spout's tank, the stream poured onto the item two blocks below
 * while a pour is running, and the three nozzle bits, which squeeze together during a pour.
 */
public class AdvancedSpoutRenderer extends SafeBlockEntityRenderer<AdvancedSpoutBlockEntity> {
    /**
     * Ordered top to bottom. The array index is the multiplier for each bit's upward shift.
     */
    private static final PartialModel[] BITS = {
            SlBlockPartialModel.SPOUT_TOP, SlBlockPartialModel.SPOUT_MIDDLE, SlBlockPartialModel.SPOUT_BOTTOM
    };

    // 罐内流体区域（方块坐标 0..1）
    private static final float TANK_MIN = 2f / 16f;
    /**
     * Together with TANK_BOTTOM and TANK_HEIGHT this gives a box from 2/16 to 14/16 across and
     * from 7/16 up to 15/16 when full.
     */
    private static final float TANK_MAX = 14f / 16f;
    private static final float TANK_BOTTOM = 7f / 16f;
    private static final float TANK_HEIGHT = 8f / 16f;

    /**
     * The stream leaves the nozzle at the block's bottom and ends on top of the depot or belt two
     * blocks down, whose surface is at 14/16 of that block.
     */
    private static final float STREAM_TOP = 0f;
    /**
     * This is -2 + 0.875 = -1.125, measured from the spout's own block origin.
     */
    private static final float STREAM_BOTTOM = -2f + 14f / 16f;

    /**
     * The context is not used. Models come from CachedBuffers, and fluids come from
     * SlFluidRenderer.
     */
    public AdvancedSpoutRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    protected void renderSafe(AdvancedSpoutBlockEntity entity, float partialTicks, PoseStack ms, MultiBufferSource buffer,
                              int light, int overlay) {
        SmartFluidTankBehaviour tank = entity.getBehaviour(SmartFluidTankBehaviour.TYPE);
        if (tank == null) {
            return;
        }

        SmartFluidTank handler = tank.getPrimaryHandler();
        FluidStack fluid = handler.getFluid();
        // A capacity of 0 gives level 0, and the ratio is capped at 1. For example, 500 of 1000 mB
        // gives 0.5 and a fluid top at 7/16 + 4/16 = 11/16.
        float level = handler.getCapacity() <= 0 ? 0 : Math.min(1, (float) fluid.getAmount() / handler.getCapacity());
        // Skips very thin slivers under 1% as well as an empty tank.
        if (!fluid.isEmpty() && level > 0.01f) {
            SlFluidRenderer.renderFluidBox(fluid, TANK_MIN, TANK_BOTTOM, TANK_MIN,
                    TANK_MAX, TANK_BOTTOM + TANK_HEIGHT * level, TANK_MAX, buffer, ms, light, 1.0f);
        }

        // Counts down from FILL_INTERVAL to 0 over a pour: the stream thins out and the bits open
        // up again as it ends.
        float pour = Math.max(0, entity.processingTicks - partialTicks) / AdvancedSpoutBlockEntity.FILL_INTERVAL;
        if (pour > 0 && !fluid.isEmpty()) {
            // At a full pour the radius is 1.5/16, so the stream is 3/16 wide and centered on the
            // block.
            float radius = pour * 1.5f / 16f;
            SlFluidRenderer.renderFluidBox(fluid, 0.5f - radius, STREAM_BOTTOM, 0.5f - radius,
                    0.5f + radius, STREAM_TOP, 0.5f + radius, buffer, ms, light, 1.0f);
        }

        VertexConsumer solid = buffer.getBuffer(RenderType.solid());
        // At a full pour the middle bit rises 1/16 and the bottom bit 2/16. Both return to rest as
        // pour reaches 0.
        float squeeze = pour * 1f / 16f;
        for (int i = 0; i < BITS.length; i++) {
            // The top bit stays; each lower bit moves up by one more squeeze step.
            CachedBuffers.partial(BITS[i], entity.getBlockState())
                    .translate(0, i * squeeze, 0)
                    .light(light)
                    .renderInto(ms, solid);
        }
    }
}
