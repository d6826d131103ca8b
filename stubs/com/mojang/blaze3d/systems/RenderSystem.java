// Stand-in for Minecraft's RenderSystem (com.mojang.blaze3d): holds the fog state the mod sets.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.shaders.FogShape;

public class RenderSystem {
    public static FogShape shaderFogShape = FogShape.SPHERE;
    public static float shaderFogStart;
    public static float shaderFogEnd;

    /**
     * Unlike Minecraft's setters, none of these checks for the render thread.
     */
    public static void setShaderFogShape(FogShape shape) {
        shaderFogShape = shape;
    }

    public static void setShaderFogStart(float start) {
        shaderFogStart = start;
    }

    public static void setShaderFogEnd(float end) {
        shaderFogEnd = end;
    }
}
