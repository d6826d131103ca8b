// Stand-in for NeoForge's FluidIngredient (net.neoforged.neoforge.fluids.crafting): a fluid predicate, one fluid or a tag.
package net.neoforged.neoforge.fluids.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public abstract class FluidIngredient implements Predicate<FluidStack> {
    public static final MapCodec<FluidIngredient> MAP_CODEC = MapCodec.of(FluidIngredient::write, json -> {
        if (json.has("tag")) {
            return new TagFluidIngredient(TagKey.create(Registries.FLUID, ResourceLocation.parse(json.get("tag").getAsString())));
        }
        ResourceLocation id = ResourceLocation.parse(json.get("fluid").getAsString());
        // An unknown fluid id throws here, while NeoForge's codec reports a bad id as a failed
        // decode result instead.
        return single(BuiltInRegistries.FLUID.getHolder(id).orElseThrow(() -> new IllegalArgumentException("Unknown fluid " + id)));
    });

    public abstract FluidStack[] getStacks();

    protected abstract void write(JsonObject json);

    public static FluidIngredient single(Holder<Fluid> fluid) {
        return single(fluid.value());
    }

    public static FluidIngredient single(Fluid fluid) {
        return new FluidIngredient() {
            @Override
            public boolean test(FluidStack stack) {
                return stack.getFluid() == fluid;
            }

            @Override
            public FluidStack[] getStacks() {
                return new FluidStack[]{new FluidStack(fluid, 1000)};
            }

            @Override
            protected void write(JsonObject json) {
                json.addProperty("fluid", BuiltInRegistries.FLUID.getKey(fluid).toString());
            }
        };
    }

    public static FluidIngredient tag(TagKey<Fluid> tag) {
        return new TagFluidIngredient(tag);
    }
}
