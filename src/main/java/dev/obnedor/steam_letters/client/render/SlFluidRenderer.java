/*
 * Draws a fluid as a tinted, translucent box between two corner points. renderFluidBox looks up
 * the fluid's still texture and tint, then calls quad once per face of the box. quad emits each
 * face twice with opposite windings, and vertex writes each corner through the current pose and
 * normal matrices into the translucent buffer.
 */
package dev.obnedor.steam_letters.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SlFluidRenderer {
  public static void renderFluidBox(FluidStack stack, float x1, float y1, float z1, float x2, float y2, float z2, 
                                     MultiBufferSource buffer, PoseStack ms, int light, float alpha) {
    // An empty stack draws nothing, so callers need no check of their own.
    if (stack.isEmpty()) return;

    IClientFluidTypeExtensions ext = IClientFluidTypeExtensions.of(stack.getFluid());
    ResourceLocation fluidStill = ext.getStillTexture(stack);
    // A fluid with no still texture falls back to the missing-texture sprite, so the atlas lookup
    // never receives a null location.
    TextureAtlasSprite sprite = Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS)
        .apply(fluidStill != null ? fluidStill : MissingTextureAtlasSprite.getLocation());

    // The tint is packed as ARGB, and each byte is scaled to 0..1. For example, 0xFF3F76E4 gives
    // r≈0.25, g≈0.46, b≈0.89 and a=1.
    int color = ext.getTintColor(stack);
    float tr = ((color >> 16) & 0xFF) / 255.0f;
    float tg = ((color >> 8) & 0xFF) / 255.0f;
    float tb = (color & 0xFF) / 255.0f;
    float ta = ((color >> 24) & 0xFF) / 255.0f;
    // A tint with a zero alpha byte, such as 0x3F76E4, would make the box invisible, so it is
    // treated as fully opaque before the caller's alpha scales it.
    if (ta <= 0) ta = 1.0f;

    ta *= alpha;

    // The translucent render type lets the combined tint and caller alpha blend with whatever is
    // behind the box.
    VertexConsumer builder = buffer.getBuffer(RenderType.translucent());
    Matrix4f mat = ms.last().pose();
    Matrix3f normal = ms.last().normal();

    float u0 = sprite.getU0();
    float u1 = sprite.getU1();
    float v0 = sprite.getV0();
    float v1 = sprite.getV1();

    // Faces are drawn in this order: bottom at y1, top at y2, north at z1, south at z2, west at
    // x1, east at x2. Each passes its outward unit normal.
    quad(builder, mat, normal, x1, y1, z1, x1, y1, z2, x2, y1, z2, x2, y1, z1,
        0, -1, 0, u0, u1, v0, v1, tr, tg, tb, ta, light);
    quad(builder, mat, normal, x1, y2, z2, x1, y2, z1, x2, y2, z1, x2, y2, z2,
        0, 1, 0, u0, u1, v0, v1, tr, tg, tb, ta, light);
    quad(builder, mat, normal, x2, y1, z1, x2, y2, z1, x1, y2, z1, x1, y1, z1,
        0, 0, -1, u0, u1, v0, v1, tr, tg, tb, ta, light);
    quad(builder, mat, normal, x1, y1, z2, x1, y2, z2, x2, y2, z2, x2, y1, z2,
        0, 0, 1, u0, u1, v0, v1, tr, tg, tb, ta, light);
    quad(builder, mat, normal, x1, y1, z1, x1, y2, z1, x1, y2, z2, x1, y1, z2,
        -1, 0, 0, u0, u1, v0, v1, tr, tg, tb, ta, light);
    quad(builder, mat, normal, x2, y1, z2, x2, y2, z2, x2, y2, z1, x2, y1, z1,
        1, 0, 0, u0, u1, v0, v1, tr, tg, tb, ta, light);
  }

  /**
   * Emits one face as two four-vertex quads. The first uses the order 2,1,4,3 with the given
   * normal, and the second reverses that order and negates the normal, so the face shows from
   * inside and outside the box. The whole sprite spans the face, so a large box stretches the
   * texture rather than tiling it.
   */
  private static void quad(VertexConsumer builder, Matrix4f mat, Matrix3f normal,
                           float x1, float y1, float z1, float x2, float y2, float z2,
                           float x3, float y3, float z3, float x4, float y4, float z4,
                           float nx, float ny, float nz,
                           float u0, float u1, float v0, float v1,
                           float r, float g, float b, float a, int light) {
    vertex(builder, mat, normal, x2, y2, z2, u1, v1, nx, ny, nz, r, g, b, a, light);
    vertex(builder, mat, normal, x1, y1, z1, u0, v1, nx, ny, nz, r, g, b, a, light);
    vertex(builder, mat, normal, x4, y4, z4, u0, v0, nx, ny, nz, r, g, b, a, light);
    vertex(builder, mat, normal, x3, y3, z3, u1, v0, nx, ny, nz, r, g, b, a, light);

    vertex(builder, mat, normal, x3, y3, z3, u1, v0, -nx, -ny, -nz, r, g, b, a, light);
    vertex(builder, mat, normal, x4, y4, z4, u0, v0, -nx, -ny, -nz, r, g, b, a, light);
    vertex(builder, mat, normal, x1, y1, z1, u0, v1, -nx, -ny, -nz, r, g, b, a, light);
    vertex(builder, mat, normal, x2, y2, z2, u1, v1, -nx, -ny, -nz, r, g, b, a, light);
  }

  private static void vertex(VertexConsumer builder, Matrix4f mat, Matrix3f normalMat,
                             float x, float y, float z, float u, float v,
                             float nx, float ny, float nz, float r, float g, float b, float a, int light) {
    // The normal passes through the pose's normal matrix so that lighting follows any rotation or
    // scale pushed onto the PoseStack.
    var normal = normalMat.transform(new Vector3f(nx, ny, nz));
    builder.addVertex(mat, x, y, z)
        .setColor(r, g, b, a)
        .setUv(u, v)
        .setLight(light)
        .setNormal(normal.x, normal.y, normal.z);
  }
}
