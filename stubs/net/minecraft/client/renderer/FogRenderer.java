// Stand-in for Minecraft's FogRenderer (net.minecraft.client): only the fog mode enum.
package net.minecraft.client.renderer;

public class FogRenderer {
    public enum FogMode {
        FOG_SKY,
        FOG_TERRAIN
    }
}
