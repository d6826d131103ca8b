// Stand-in for Minecraft's MissingTextureAtlasSprite (net.minecraft.client): the missing-texture id.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public final class MissingTextureAtlasSprite {
    private static final ResourceLocation LOCATION = ResourceLocation.withDefaultNamespace("missingno");

    public static ResourceLocation getLocation() {
        return LOCATION;
    }
}
