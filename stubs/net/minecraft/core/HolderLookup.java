// Stand-in for Minecraft's HolderLookup (net.minecraft): plain host class, members the mod calls.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
