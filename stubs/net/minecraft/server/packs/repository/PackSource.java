// Stand-in for Minecraft's PackSource (net.minecraft.server.packs.repository): where a pack came from.
package net.minecraft.server.packs.repository;

public record PackSource(String name) {
    public static final PackSource BUILT_IN = new PackSource("built-in");
}
