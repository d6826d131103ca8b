// Stand-in for Minecraft's RegistryFriendlyByteBuf (net.minecraft.network): the buffer play packets are written to.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
