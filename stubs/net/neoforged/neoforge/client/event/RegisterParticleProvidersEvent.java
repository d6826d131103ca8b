// Stand-in for NeoForge's RegisterParticleProvidersEvent (net.neoforged.neoforge.client.event): registers particle providers on the mod bus.
package net.neoforged.neoforge.client.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    private static final ResourceLocation PARTICLE_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/particles.png");

    // The sprite set holds the sprites listed by the particle's JSON (assets/<namespace>/particles/<path>.json).
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        // Sprites are looked up in the atlas once, at this call, and never refreshed; NeoForge
        // refills its sprite set on every resource reload.
        Resource file = Minecraft.getInstance().getResourceManager()
                .getResource(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "particles/" + id.getPath() + ".json"))
                .orElseThrow(() -> new IllegalStateException("Missing texture list for particle " + id));
        try (Reader reader = file.openAsReader()) {
            for (JsonElement texture : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures"))
                sprites.add(Minecraft.getInstance().getTextureAtlas(PARTICLE_ATLAS).apply(ResourceLocation.parse(texture.getAsString())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        SpriteSet set = random -> sprites.get(random.nextInt(sprites.size()));
        ParticleEngine.PROVIDERS.put(type, registration.create(set));
    }
}
