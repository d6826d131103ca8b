// Stand-in for Create's DepotRenderer (com.simibubi.create): draws depot items; records each item drawn.
package com.simibubi.create.content.logistics.depot;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import java.util.Random;

import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class DepotRenderer {
    public static void renderItemsOf(SmartBlockEntity be, float partialTicks, PoseStack ms, MultiBufferSource buffer,
                                     int light, int overlay, DepotBehaviour depotBehaviour) {
        // Draws only the held stack; Create also draws the output buffer's items.
        ItemStack held = depotBehaviour.getHeldItemStack();
        if (held.isEmpty()) {
            return;
        }
        ms.pushPose();
        ms.translate(0.5F, 15 / 16F, 0.5F);
        renderItem(ms, buffer, light, overlay, held, 0, new Random(0), new Vec3(be.getBlockPos().getX() + 0.5, be.getBlockPos().getY() + 15 / 16.0, be.getBlockPos().getZ() + 0.5), false);
        ms.popPose();
    }

    public static void renderItem(PoseStack ms, MultiBufferSource buffer, int light, int overlay, ItemStack itemStack,
                                  int angle, Random r, Vec3 itemPosition, boolean alwaysUpright) {
        // Renders nothing, unlike Create's item model draw; it only logs the call in DRAWN.
        Vector3f at = ms.last().pose().getTranslation(new Vector3f());
        SuperByteBuffer.DRAWN.add("item " + itemStack + " angle=" + angle + " light=" + light
                + " at=(" + at.x + ", " + at.y + ", " + at.z + ")");
    }
}
