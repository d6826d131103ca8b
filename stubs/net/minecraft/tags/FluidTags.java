// Stand-in for Minecraft's FluidTags (net.minecraft.tags): fluid tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = create(ResourceLocation.withDefaultNamespace("water"));
    public static final TagKey<Fluid> LAVA = create(ResourceLocation.withDefaultNamespace("lava"));

    public static TagKey<Fluid> create(ResourceLocation location) {
        return TagKey.create(Registries.FLUID, location);
    }
}
