/*
 * Declares the block tag keys for steam machinery, all under the steam_letters namespace, each
 * built once as a static constant from a namespace-and-path location.
 */
package dev.obnedor.steam_letters.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class SlBlockTags {
    public static final TagKey<Block> STEAM_FLYWHEEL = addMod("steam_flywheel");
    public static final TagKey<Block> STEAM_ENGINE = addMod("steam_engine");
    public static final TagKey<Block> STEAM_BOILER = addMod("steam_boiler");
    public static final TagKey<Block> STEAM_SOLID_BURNER = addMod("steam_solid_burner");
    public static final TagKey<Block> STEAM_FLUID_BURNER = addMod("steam_fluid_burner");
    public static final TagKey<Block> STEAM_SOLAR_BOILER = addMod("steam_solar_boiler");
    public static final TagKey<Block> STEAM_BURNERS = addMod("steam_burners");
    public static final TagKey<Block> STEAM_PRODUCTION = addMod("steam_production");


    /**
     * Only the key is created here; which blocks belong to a tag comes from tag data.
     */
    private static TagKey<Block> add(String namespace, String name) {
        return BlockTags.create(ResourceLocation.fromNamespaceAndPath(namespace, name));
    }

    private static TagKey<Block> addMod(String name) {
        return add("steam_letters", name);
    }

    /**
     * Helper for the shared c namespace, matching the same helper in the fluid and item tag
     * classes.
     */
    private static TagKey<Block> addCommon(String name) {
        return add("c", name);
    }
}
