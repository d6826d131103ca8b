// Stand-in for NeoForge's FluidStack (net.neoforged.neoforge.fluids): a fluid with an amount in mB.
package net.neoforged.neoforge.fluids;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(null, 0);
    public static final Codec<FluidStack> CODEC = Codec.of(stack -> {
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.FLUID.getKey(stack.getFluid()).toString());
        json.addProperty("amount", stack.getAmount());
        return json;
    }, element -> {
        JsonObject json = Codec.object(element);
        ResourceLocation id = ResourceLocation.parse(json.get("id").getAsString());
        if (!BuiltInRegistries.FLUID.containsKey(id)) throw new IllegalArgumentException("Unknown fluid '" + id + "'");
        return new FluidStack(BuiltInRegistries.FLUID.get(id), Codec.INT.read(json.get("amount")));
    });

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() {
        return fluid == null || amount <= 0;
    }

    public Component getHoverName() {
        return Component.translatable(fluid.getFluidType().getDescriptionId());
    }

    public Fluid getFluid() {
        // On an empty stack this stub returns the stored fluid, which is null for EMPTY, whereas
        // NeoForge returns Fluids.EMPTY for any empty stack.
        return fluid;
    }

    public boolean is(TagKey<Fluid> tag) {
        return !isEmpty() && fluid.defaultFluidState().is(tag);
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void grow(int amount) {
        this.amount += amount;
    }

    public void shrink(int amount) {
        this.amount -= amount;
    }

    public FluidStack copy() {
        return isEmpty() ? EMPTY : new FluidStack(fluid, amount);
    }

    public FluidStack copyWithAmount(int amount) {
        return isEmpty() ? EMPTY : new FluidStack(fluid, amount);
    }

    public static boolean isSameFluid(FluidStack a, FluidStack b) {
        return a.getFluid() == b.getFluid();
    }

    /**
     * This stub compares only the fluid and ignores data components, unlike NeoForge, which also
     * requires equal components.
     */
    public static boolean isSameFluidSameComponents(FluidStack a, FluidStack b) {
        return isSameFluid(a, b);
    }

    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.FLUID.getKey(fluid).toString());
        tag.putInt("amount", amount);
        return tag;
    }

    public static FluidStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (!tag.contains("id")) {
            return EMPTY;
        }
        return new FluidStack(BuiltInRegistries.FLUID.get(ResourceLocation.parse(tag.getString("id"))), tag.getInt("amount"));
    }

    @Override
    public String toString() {
        return getAmount() + " mB " + fluid;
    }
}
