// Stand-in for Minecraft's Tag (net.minecraft): plain host class, members the mod calls.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
