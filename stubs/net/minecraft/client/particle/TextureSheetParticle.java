// Stand-in for Minecraft's TextureSheetParticle (net.minecraft.client): a camera-facing sprite quad.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.joml.Matrix4f;

public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite sprite;
    protected float quadSize = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    public void pickSprite(SpriteSet sprites) {
        sprite = sprites.get(random);
    }

    @Override
    public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
        float px = (float) (xo + (x - xo) * partialTicks);
        float py = (float) (yo + (y - yo) * partialTicks);
        float pz = (float) (zo + (z - zo) * partialTicks);
        // The quad lies flat in the x-y plane under an identity pose and ignores the camera,
        // whereas the game turns it to face the viewer.
        Matrix4f pose = new Matrix4f();
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        for (float[] c : corners) {
            buffer.addVertex(pose, px + c[0] * quadSize, py + c[1] * quadSize, pz)
                    .setUv(c[0] < 0 ? sprite.getU0() : sprite.getU1(), c[1] < 0 ? sprite.getV1() : sprite.getV0())
                    .setColor(rCol, gCol, bCol, alpha)
                    .setLight(0xF000F0);
        }
    }
}
