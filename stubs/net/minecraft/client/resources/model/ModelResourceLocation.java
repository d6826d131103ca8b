// Stand-in for Minecraft's ModelResourceLocation (net.minecraft.client): a model id plus its blockstate variant.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record ModelResourceLocation(ResourceLocation id, String variant) {
    @Override
    public String toString() {
        return id + "#" + variant;
    }
}
