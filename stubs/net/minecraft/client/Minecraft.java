// Stand-in for Minecraft's Minecraft client (net.minecraft.client): the client singleton and its texture atlases.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final Map<ResourceLocation, Map<ResourceLocation, TextureAtlasSprite>> atlases = new HashMap<>();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private ResourceManager resourceManager;

    public final Font font = new Font();
    // Null until the client joins a world.
    public ClientPacketListener connection;

    public ClientPacketListener getConnection() {
        return connection;
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation atlas) {
        Map<ResourceLocation, TextureAtlasSprite> sprites = atlases.computeIfAbsent(atlas, key -> new HashMap<>());
        // Any name yields a sprite here, made on first request and cached per atlas, whereas the
        // game's atlas hands back its missing-texture sprite for names it did not stitch.
        return name -> sprites.computeIfAbsent(name, key -> new TextureAtlasSprite(atlas, key));
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    // Client assets are the assets folders on the classpath, read when first asked for.
    public ResourceManager getResourceManager() {
        if (resourceManager == null) {
            resourceManager = new MultiPackResourceManager("assets", Minecraft.class.getClassLoader());
        }
        return resourceManager;
    }
}
