// Stand-in for Minecraft's InteractionHand (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
