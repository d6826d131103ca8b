// Stand-in for Minecraft's TextureAtlasSprite (net.minecraft.client): a named sprite covering its whole UV range.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlas;
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlas, ResourceLocation name) {
        this.atlas = atlas;
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    /**
     * Fixed to the whole atlas; the game's sprites cover only their own region.
     */
    public float getU0() {
        return 0;
    }

    public float getU1() {
        return 1;
    }

    public float getV0() {
        return 0;
    }

    public float getV1() {
        return 1;
    }

    @Override
    public String toString() {
        return name + " in " + atlas;
    }
}
