// Stand-in for Minecraft's MultiBufferSource (net.minecraft.client): hands out a vertex sink per render type; BufferSource records quads.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.render.SuperByteBuffer;

import org.joml.Matrix4f;
import org.joml.Vector3f;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    // The client's buffer source: each quad drawn (four vertices, as placed by the pose) goes to SuperByteBuffer.DRAWN.
    class BufferSource implements MultiBufferSource {
        @Override
        public VertexConsumer getBuffer(RenderType type) {
            List<Vector3f> corners = new ArrayList<>();
            return new VertexConsumer() {
                private String color = "";
                private int light;

                @Override
                public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                    // Vertices are only collected, and each full quad is logged as text; the
                    // game's buffer source writes vertices into GPU vertex buffers.
                    corners.add(pose.transformPosition(x, y, z, new Vector3f()));
                    if (corners.size() == 4) {
                        SuperByteBuffer.DRAWN.add(type + " quad " + corners + " color=" + color + " light=" + light);
                        corners.clear();
                    }
                    return this;
                }

                @Override
                public VertexConsumer setColor(float r, float g, float b, float a) {
                    color = r + "," + g + "," + b + "," + a;
                    return this;
                }

                @Override
                public VertexConsumer setUv(float u, float v) {
                    // The UV is dropped here; the game's vertex consumers store it with the
                    // vertex.
                    return this;
                }

                @Override
                public VertexConsumer setLight(int light) {
                    this.light = light;
                    return this;
                }

                @Override
                public VertexConsumer setNormal(float x, float y, float z) {
                    return this;
                }
            };
        }
    }
}
