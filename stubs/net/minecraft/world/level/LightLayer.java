// Stand-in for Minecraft's LightLayer (net.minecraft): plain host enum, members the mod calls.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
