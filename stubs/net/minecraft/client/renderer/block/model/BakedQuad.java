// Stand-in for Minecraft's BakedQuad (net.minecraft.client): one textured face of a model.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public record BakedQuad(Direction getDirection, TextureAtlasSprite getSprite) {
}
