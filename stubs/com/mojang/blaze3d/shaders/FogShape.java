// Stand-in for Minecraft's FogShape (com.mojang.blaze3d): fog shape enum.
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE,
    CYLINDER
}
