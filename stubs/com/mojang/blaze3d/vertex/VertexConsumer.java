// Stand-in for Minecraft's VertexConsumer (com.mojang.blaze3d): vertex sink, members the mod calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer addVertex(Matrix4f pose, float x, float y, float z);

    VertexConsumer setColor(float r, float g, float b, float a);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setLight(int light);

    VertexConsumer setNormal(float x, float y, float z);
}
