/*
 * Builds the STEAMS fluid tag only from the STEAM and SUPERHEATED_STEAM tags; no fluid is added to
 * it directly here.
 */
package dev.obnedor.steam_letters.datagen.tags;

import com.tterrag.registrate.providers.RegistrateTagsProvider;

import dev.obnedor.steam_letters.tags.SlFluidTags;

import net.minecraft.world.level.material.Fluid;

public class FluidTagsGen
{
    public static void addFluidTags(RegistrateTagsProvider.IntrinsicImpl<Fluid> provider)
    {
        provider.addTag(SlFluidTags.STEAMS)
                .addTag(SlFluidTags.STEAM)
                .addTag(SlFluidTags.SUPERHEATED_STEAM);
    }
}
