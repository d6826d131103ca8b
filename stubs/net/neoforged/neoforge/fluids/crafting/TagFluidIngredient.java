// Stand-in for NeoForge's TagFluidIngredient (net.neoforged.neoforge.fluids.crafting): matches the fluids of a tag.
package net.neoforged.neoforge.fluids.crafting;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public class TagFluidIngredient extends FluidIngredient {
    private final TagKey<Fluid> tag;

    public TagFluidIngredient(TagKey<Fluid> tag) {
        this.tag = tag;
    }

    public TagKey<Fluid> tag() {
        return tag;
    }

    @Override
    public boolean test(FluidStack stack) {
        return !stack.isEmpty() && stack.getFluid().tags.contains(tag);
    }

    @Override
    public FluidStack[] getStacks() {
        List<FluidStack> stacks = new ArrayList<>();
        for (Fluid fluid : BuiltInRegistries.FLUID) {
            if (fluid.tags.contains(tag)) stacks.add(new FluidStack(fluid, 1000));
        }
        return stacks.toArray(FluidStack[]::new);
    }

    @Override
    protected void write(JsonObject json) {
        json.addProperty("tag", tag.location().toString());
    }
}
