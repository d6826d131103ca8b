/*
 * Draws the depot surface item and each non-empty storage slot together on the top face, spaced by
 * how many are shown. If the surface holds something, it takes layout index 0 and is drawn by
 * Create's depot renderer, moved and scaled to that point. Storage stacks fill the following
 * indices in slot order and are drawn one at a time with their slot's angle and Random. Counts of
 * one to four use fixed tables, larger counts use a centred grid, and the item scale shrinks as
 * the count grows.
 */
package dev.obnedor.steam_letters.common.block.bronze_depot;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.logistics.depot.DepotBehaviour;
import com.simibubi.create.content.logistics.depot.DepotRenderer;
import com.simibubi.create.foundation.blockEntity.renderer.SmartBlockEntityRenderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * 青铜托盘渲染器。将托盘表面的物品（由 DepotBehaviour 保管）与青铜托盘仓储物品共同铺整。
 *
 * <p>托盘表面的物品完全委托给 Create 的 {@link DepotRenderer}。
 * 所有物品按显示总数排布：1 至 4 个使用固定布局，更多时使用网格；仓储物品的角度与随机种子按槽位取自方块实体。
 */
public class BronzeDepotRenderer extends SmartBlockEntityRenderer<BronzeDepotBlockEntity> {
    /**
     * Height of the depot top in block units, 15/16.
     */
    private static final float SURFACE_Y = 0.9375F;

    private static final float CENTER = 0.5F;

    private static final float[][] SINGLE = {{CENTER, CENTER}};

    private static final float[][] PAIR = {{0.32F, CENTER}, {0.68F, CENTER}};

    private static final float[][] TRIANGLE = {{CENTER, 0.30F}, {0.32F, 0.63F}, {0.68F, 0.63F}};

    private static final float[][] QUAD = {{0.32F, 0.32F}, {0.68F, 0.32F}, {0.32F, 0.68F}, {0.68F, 0.68F}};

    public BronzeDepotRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void renderSafe(BronzeDepotBlockEntity entity, float partialTicks, PoseStack ms, MultiBufferSource source, int light, int overlay) {
        Level level = entity.getLevel();
        if (level == null) {
            return;
        }

        DepotBehaviour depot = entity.getBehaviour(DepotBehaviour.TYPE);
        boolean hasSurface = depot != null && !depot.isEmpty();

        ItemStackHandler inventory = entity.getInventory();
        List<ItemStack> stacks = new ArrayList<>();
        List<Integer> slots = new ArrayList<>();

        if (hasSurface) {
            // This EMPTY placeholder reserves layout index 0 for the surface. The main loop skips
            // it because it is empty.
            stacks.add(ItemStack.EMPTY);
            slots.add(-1);
        }
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            if (!stack.isEmpty()) {
                stacks.add(stack);
                slots.add(slot);
            }
        }

        int total = stacks.size();
        if (total == 0) {
            return;
        }

        // The layout always has exactly total points: the tables match counts 1 to 4, and grid
        // builds count points.
        float[][] layout = layout(total);
        float scale = scale(total);

        if (hasSurface) {
            renderSurface(entity, depot, partialTicks, ms, source, light, overlay, layout[0][0], layout[0][1], scale);
        }

        BlockPos pos = entity.getBlockPos();
        for (int index = 0; index < total; index++) {
            ItemStack stack = stacks.get(index);
            if (stack.isEmpty()) {
                continue;
            }
            int slot = slots.get(index);
            float x = layout[index][0];
            float z = layout[index][1];
            // The absolute position of this item's point, passed to Create's renderItem.
            Vec3 worldPosition = new Vec3(pos.getX() + x, pos.getY() + SURFACE_Y, pos.getZ() + z);

            // Each item gets its own push and pop, so translations and scales never build up
            // across items.
            ms.pushPose();
            ms.translate(x, SURFACE_Y, z);
            ms.scale(scale, scale, scale);
            DepotRenderer.renderItem(
                    ms, source, light, overlay, stack,
                    entity.getRenderAngle(slot), entity.getRenderRandom(slot),
                    worldPosition, false
            );
            ms.popPose();
        }
    }

    /**
     * 将 Create 原本以托盘中心渲染的表面物品平移到布局位置并按比例缩放。
     *
     * @param entity 托盘的方块实体
     * @param depot 托盘的 depot 行为，用于表示托盘表面
     * @param partialTicks 当前帧的部分刻
     * @param stack 托盘的变换栈
     * @param buffer 托盘的渲染缓冲区
     * @param light 托盘的渲染光照描述
     * @param overlay 托盘的渲染覆盖描述
     * @param x 表面物品在方块内的 x 坐标
     * @param z 表面物品在方块内的 z 坐标
     * @param scale 托盘表面的渲染缩放
     */
    private void renderSurface(BronzeDepotBlockEntity entity, DepotBehaviour depot, float partialTicks,
                               PoseStack stack, MultiBufferSource buffer, int light, int overlay, float x, float z, float scale) {
        stack.pushPose();
        stack.translate(x, SURFACE_Y, z);
        stack.scale(scale, scale, scale);
        // Transforms apply right to left: move the point (0.5, SURFACE_Y, 0.5) to the origin,
        // scale there, then move it to (x, SURFACE_Y, z).
        stack.translate(-CENTER, -SURFACE_Y, -CENTER);
        DepotRenderer.renderItemsOf(entity, partialTicks, stack, buffer, light, overlay, depot);
        stack.popPose();
    }

    private static float[][] layout(int count) {
        return switch (count) {
            case 1 -> SINGLE;
            case 2 -> PAIR;
            case 3 -> TRIANGLE;
            case 4 -> QUAD;
            default -> grid(count);
        };
    }

    private static float[][] grid(int count) {
        // For 7 items: columns = ceil(sqrt 7) = 3, rows = ceil(7 / 3) = 3, and step = 0.26. Index
        // 0 lands at (0.24, 0.24) and index 4 at the centre. The last row holds a single item at
        // the left column.
        int columns = Mth.ceil(Mth.sqrt(count));
        int rows = Mth.ceil((float) count / columns);
        // The grid spans at most 0.78 of the block. Taking the smaller step keeps the spacing
        // equal on both axes.
        float step = Math.min(0.78F / columns, 0.78F / rows);

        float[][] points = new float[count][];
        for (int index = 0; index < count; index++) {
            int column = index % columns;
            int row = index / columns;
            float x = CENTER + (column - (columns - 1) / 2.0F) * step;
            float z = CENTER + (row - (rows - 1) / 2.0F) * step;
            points[index] = new float[]{x, z};
        }
        return points;
    }

    /**
     * 按显示的物品数量确定缩放，数量越多物品越小。
     */
    private static float scale(int count) {
        if (count <= 1) {
            return 1.0F;
        }
        if (count == 2) {
            return 0.85F;
        }
        if (count == 3) {
            return 0.78F;
        }
        if (count == 4) {
            return 0.72F;
        }
        int columns = Mth.ceil(Mth.sqrt(count));
        // For 5 to 9 items columns is 3, so the scale is about 0.467. For 10 to 16 items columns
        // is 4, and 1.4/4 = 0.35 is clamped up to 0.4.
        return Mth.clamp(1.4F / columns, 0.4F, 0.7F);
    }
}
