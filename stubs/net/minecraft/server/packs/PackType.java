// Stand-in for Minecraft's PackType (net.minecraft.server.packs): resource packs versus data packs.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES,
    SERVER_DATA
}
