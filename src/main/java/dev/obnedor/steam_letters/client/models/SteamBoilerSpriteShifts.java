/*
 * Creates Create's rectangle connected-texture shift entries for a boiler texture directory. The
 * directory's side sprite is paired with its connected sheet, and its top sprite with
 * connected_top. Entries are cached by the original sprite location, so models built for the same
 * directory share one entry, and CTSpriteShifter is asked once per sprite.
 */
package dev.obnedor.steam_letters.client.models;

import com.simibubi.create.foundation.block.connected.AllCTTypes;
import com.simibubi.create.foundation.block.connected.CTSpriteShiftEntry;
import com.simibubi.create.foundation.block.connected.CTSpriteShifter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * 锅炉 CT 表的精灵偏移条目，按锅炉贴图目录而定。
 */
public class SteamBoilerSpriteShifts {

    private static final Map<ResourceLocation, CTSpriteShiftEntry> CACHE = new ConcurrentHashMap<>();

    public static CTSpriteShiftEntry side(ResourceLocation baseDir) {
        return shifted(baseDir, "side", "connected");
    }

    public static CTSpriteShiftEntry top(ResourceLocation baseDir) {
        return shifted(baseDir, "top", "connected_top");
    }

    private static CTSpriteShiftEntry shifted(ResourceLocation baseDir, String originalSuffix, String connectedSuffix) {
        ResourceLocation original = resource(baseDir, originalSuffix);
        return CACHE.computeIfAbsent(original,
                orig -> CTSpriteShifter.getCT(AllCTTypes.RECTANGLE, orig, resource(baseDir, connectedSuffix)));
    }

    private static ResourceLocation resource(ResourceLocation base, String suffix) {
        // Sprite locations carry no textures/ prefix or .png suffix, unlike the file paths the
        // model swapper checks.
        return ResourceLocation.fromNamespaceAndPath(base.getNamespace(), base.getPath() + "/" + suffix);
    }
}
