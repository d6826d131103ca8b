// Stand-in for Minecraft's Fluids (net.minecraft): the vanilla fluids the mod uses, registered on first use.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;

public class Fluids {
    public static final Fluid EMPTY = register("empty");
    public static final Fluid WATER = register("water");
    public static final Fluid LAVA = register("lava");

    // Vanilla's fluid tag data, bound directly.
    static {
        WATER.tags.add(FluidTags.WATER);
        LAVA.tags.add(FluidTags.LAVA);
    }

    private static Fluid register(String name) {
        return BuiltInRegistries.FLUID.register(ResourceLocation.withDefaultNamespace(name), new Fluid() {
        });
    }
}
