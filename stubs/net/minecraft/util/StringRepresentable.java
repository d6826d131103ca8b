// Stand-in for Minecraft's StringRepresentable (net.minecraft): plain host interface, members the mod calls.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
