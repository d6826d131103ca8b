// Stand-in for Minecraft's ItemRenderer (net.minecraft.client): draws item models; records each item drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack ms,
                             MultiBufferSource buffer, Level level, int seed) {
        // Draws nothing into buffer; records only the pose translation, ignoring overlay and seed.
        Vector3f at = ms.last().pose().getTranslation(new Vector3f());
        SuperByteBuffer.DRAWN.add("item " + stack + " " + context + " light=" + light
                + " at=(" + at.x + ", " + at.y + ", " + at.z + ")");
    }
}
