// Stand-in for Minecraft's ItemDisplayContext (net.minecraft.world.item): where an item model is shown.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GROUND
}
