// Stand-in for Minecraft's Fluids (net.minecraft): the vanilla fluids the mod uses, registered on first use.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class Fluids {
    public static final Fluid EMPTY = register("empty", () -> null);
    /**
     * A plain fluid here, unlike Minecraft, where water and lava are flowing fluids with separate
     * flowing forms.
     */
    public static final Fluid WATER = register("water", () -> Items.WATER_BUCKET);
    public static final Fluid LAVA = register("lava", () -> Items.LAVA_BUCKET);

    // Vanilla's fluid tag data, bound directly.
    static {
        WATER.tags.add(FluidTags.WATER);
        LAVA.tags.add(FluidTags.LAVA);
    }

    private static Fluid register(String name, Supplier<Item> bucket) {
        return BuiltInRegistries.FLUID.register(ResourceLocation.withDefaultNamespace(name), new Fluid() {
            @Override
            public Item getBucket() {
                return bucket.get();
            }
        });
    }
}
