/*
 * Declares fluid tag keys for steam, superheated steam and a steams group, all in the shared c
 * namespace rather than under steam_letters.
 */
package dev.obnedor.steam_letters.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

public class SlFluidTags {
    public static final TagKey<Fluid> STEAM = addCommon("steam");
    public static final TagKey<Fluid> SUPERHEATED_STEAM = addCommon("superheated_steam");
    public static final TagKey<Fluid> STEAMS = addCommon("steams");


    /**
     * Each constant is a key only; the fluids in it are supplied by tag data.
     */
    private static TagKey<Fluid> add(String namespace, String name) {
        return FluidTags.create(ResourceLocation.fromNamespaceAndPath(namespace, name));
    }

    private static TagKey<Fluid> addMod(String name) {
        return add("steam_letters", name);
    }

    private static TagKey<Fluid> addCommon(String name) {
        return add("c", name);
    }
}
