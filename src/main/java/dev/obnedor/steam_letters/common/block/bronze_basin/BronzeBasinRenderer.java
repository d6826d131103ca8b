/*
 * Renders the bronze basin's fluids first, then places the input items on the surface height that
 * the fluid pass returns. Fluids from the input and output tanks are stacked bottom-up, each slice
 * sized by its share of the total. The total height is scaled by the render-full capacity and
 * capped at full. Only non-empty slots count toward the item ring.
 */
package dev.obnedor.steam_letters.common.block.bronze_basin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.blockEntity.renderer.SmartBlockEntityRenderer;

import dev.obnedor.steam_letters.client.render.SlFluidRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Create's basin rendering for the bronze basin: the fluids stacked in the basin's inner box and
 * the input items floating in a ring on the surface. The contents look full at
 * BronzeBasinCapacity.renderFullCapacity(), not at the much larger total capacity.
 */
public class BronzeBasinRenderer extends SmartBlockEntityRenderer<BronzeBasinBlockEntity> {
    // 盆内区域（方块坐标 0..1）
    private static final float INNER_MIN = 2f / 16f;
    /**
     * The inner box runs from 2/16 to 14/16 across, and from 2/16 up to 14/16 when full.
     */
    private static final float INNER_MAX = 14f / 16f;
    private static final float INNER_BOTTOM = 2f / 16f;
    private static final float INNER_HEIGHT = 12f / 16f;

    public BronzeBasinRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void renderSafe(BronzeBasinBlockEntity basin, float partialTicks, PoseStack ms, MultiBufferSource buffer,
                              int light, int overlay) {
        // This surface height is where the items float. It is the floor at 2/16 when there is no
        // fluid.
        float surface = renderFluids(basin, ms, buffer, light);

        List<ItemStack> stacks = new ArrayList<>();
        // Empty slots are left out, so the ring spacing counts only occupied slots. For example,
        // three stacks sit 120 degrees apart.
        for (int slot = 0; slot < basin.inputInventory.getSlots(); slot++) {
            ItemStack stack = basin.inputInventory.getStackInSlot(slot);
            if (!stack.isEmpty()) {
                stacks.add(stack);
            }
        }

        // One item sits in the middle; more are spread evenly on a ring a quarter block out.
        ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();
        for (int i = 0; i < stacks.size(); i++) {
            ms.pushPose();
            ms.translate(0.5f, surface + 1f / 16f, 0.5f);
            // Rotating before the outward shift turns each item around the center. With one stack
            // the shift is 0, so it stays in the middle.
            ms.mulPose(Axis.YP.rotationDegrees(360f * i / stacks.size()));
            ms.translate(stacks.size() > 1 ? 0.25f : 0, 0, 0);
            // The slot index is passed as the seed, so each item gets its own random variation.
            ms.scale(0.5f, 0.5f, 0.5f);
            itemRenderer.renderStatic(stacks.get(i), ItemDisplayContext.GROUND, light, overlay, ms, buffer, basin.getLevel(), i);
            ms.popPose();
        }
    }

    /**
     * Stacks the input and output fluids from the bottom, each slice as tall as its share of the
     * total. Returns the height of the top surface; for example 1000 mB with a render-full
     * capacity of 2000 gives 2/16 + 6/16 = 0.5.
     */
    private static float renderFluids(BronzeBasinBlockEntity basin, PoseStack ms, MultiBufferSource buffer, int light) {
        List<FluidStack> fluids = new ArrayList<>();
        int total = 0;
        // Input tanks come first and output tanks after them, so input fluids are drawn lower. A
        // missing behaviour is skipped.
        for (SmartFluidTankBehaviour behaviour : Arrays.asList(basin.getBehaviour(SmartFluidTankBehaviour.INPUT),
                basin.getBehaviour(SmartFluidTankBehaviour.OUTPUT))) {
            if (behaviour == null) {
                continue;
            }
            for (SmartFluidTankBehaviour.TankSegment segment : behaviour.getTanks()) {
                FluidStack fluid = segment.getTank().getFluid();
                if (!fluid.isEmpty()) {
                    fluids.add(fluid);
                    total += fluid.getAmount();
                }
            }
        }
        // With no fluid at all there is nothing to draw, and the items rest on the basin floor.
        if (total == 0) {
            return INNER_BOTTOM;
        }

        // Any total at or above the render-full capacity draws the basin full.
        float fullness = Math.min(1, (float) total / BronzeBasinCapacity.renderFullCapacity());
        float top = INNER_BOTTOM + INNER_HEIGHT * fullness;
        float y = INNER_BOTTOM;
        for (FluidStack fluid : fluids) {
            // For example, 600 mB of one fluid and 400 mB of another in a half-full basin get
            // slices of 0.225 and 0.15 below a top at 0.5.
            float height = (top - INNER_BOTTOM) * fluid.getAmount() / total;
            SlFluidRenderer.renderFluidBox(fluid, INNER_MIN, y, INNER_MIN, INNER_MAX, y + height, INNER_MAX,
                    buffer, ms, light, 1.0f);
            y += height;
        }
        return top;
    }
}
