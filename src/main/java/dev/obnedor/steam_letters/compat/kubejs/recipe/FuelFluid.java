/*
 * Holds a fuel fluid as either a single fluid id or a fluid tag id. It converts between script
 * values, Create's sized fluid ingredient codec, NeoForge fluid ingredients and JSON. Values come
 * in through of and fromIngredient, and go out through toIngredient, toSized, toJson and toString,
 * where a leading # marks a tag.
 */
package dev.obnedor.steam_letters.compat.kubejs.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.simibubi.create.foundation.codec.CreateCodecs;

import dev.latvian.mods.rhino.util.HideFromJS;

import lombok.Getter;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
import net.neoforged.neoforge.fluids.crafting.TagFluidIngredient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
@Getter
public class FuelFluid {
    /**
     * Decoding drops the amount and keeps only the fluid or tag. Encoding always writes an amount
     * of 1000.
     */
    public static final Codec<FuelFluid> CODEC = CreateCodecs.FLAT_SIZED_FLUID_INGREDIENT_WITH_TYPE.xmap(
            sized -> fromIngredient(sized.ingredient()),
            fuel -> new SizedFluidIngredient(fuel.toIngredient(), 1000));

    /**
     * ofFluid sets only fluid and ofTag sets only tag, and isTag relies on that split to choose
     * the branch in every conversion.
     */
    private final ResourceLocation fluid;
    private final ResourceLocation tag;

    private FuelFluid(ResourceLocation fluid, ResourceLocation tag) {
        this.fluid = fluid;
        this.tag = tag;
    }

    /**
     * Converts a value coming from the KubeJS side of the recipe schema into a
     * {@link FuelFluid}. Accepts a registry id ({@code "minecraft:gasoline"}), a
     * fluid tag ({@code "#steam_letters:fuel"}), a {@link FluidStack}, a
     * {@link Fluid}, a {@link JsonElement} string, a fluid ingredient, or an
     * existing {@link FuelFluid}.
     */
    @HideFromJS
    @NotNull
    public static FuelFluid of(@Nullable Object from) {
        // Typed inputs are checked first. A null value falls through to the explicit throw,
        // because instanceof is false for null. Anything else is read through toString:
        // #steam_letters:fuel becomes a tag, other text becomes a fluid id, and text that fails to
        // parse throws.
        if (from instanceof FuelFluid fuel) return fuel;
        if (from instanceof JsonElement json) return of(json.getAsString());
        if (from instanceof SizedFluidIngredient sized) return fromIngredient(sized.ingredient());
        if (from instanceof FluidIngredient ingredient) return fromIngredient(ingredient);
        if (from instanceof FluidStack stack) return ofFluid(BuiltInRegistries.FLUID.getKey(stack.getFluid()));
        if (from instanceof Fluid fluid) return ofFluid(BuiltInRegistries.FLUID.getKey(fluid));
        if (from == null) throw new IllegalArgumentException("fluid fuel can not be null");

        String text = from.toString();
        if (!text.isEmpty() && text.charAt(0) == '#') {
            ResourceLocation tag = ResourceLocation.tryParse(text.substring(1));
            if (tag == null) throw new IllegalArgumentException("invalid fluid tag '" + text + "'");
            return ofTag(tag);
        }
        ResourceLocation fluid = ResourceLocation.tryParse(text);
        if (fluid == null) throw new IllegalArgumentException("invalid fluid '" + text + "'");
        return ofFluid(fluid);
    }

    @NotNull
    public static FuelFluid ofFluid(@NotNull ResourceLocation fluid) {
        return new FuelFluid(fluid, null);
    }

    @NotNull
    public static FuelFluid ofTag(@NotNull ResourceLocation tag) {
        return new FuelFluid(null, tag);
    }

    @HideFromJS
    @NotNull
    public static FuelFluid fromIngredient(@NotNull FluidIngredient ingredient) {
        // A tag ingredient keeps its tag. Any other ingredient must resolve to exactly one stack,
        // so an ingredient with several fluids throws and reports the count it found.
        if (ingredient instanceof TagFluidIngredient tagIngredient) {
            return ofTag(tagIngredient.tag().location());
        }
        FluidStack[] stacks = ingredient.getStacks();
        if (stacks.length != 1) {
            throw new IllegalArgumentException("fluid fuel expects exactly one fluid, got " + stacks.length);
        }
        return ofFluid(BuiltInRegistries.FLUID.getKey(stacks[0].getFluid()));
    }

    public boolean isTag() {
        return tag != null;
    }

    @HideFromJS
    @NotNull
    public FluidIngredient toIngredient() {
        if (isTag()) {
            return new TagFluidIngredient(TagKey.create(Registries.FLUID, tag));
        }
        // An id that is not in the fluid registry throws here, not when the FuelFluid was built.
        return FluidIngredient.single(BuiltInRegistries.FLUID.getHolder(fluid)
                .orElseThrow(() -> new IllegalArgumentException("unknown fluid '" + fluid + "'")));
    }

    @HideFromJS
    @NotNull
    public SizedFluidIngredient toSized() {
        return new SizedFluidIngredient(toIngredient(), 1000);
    }

    @NotNull
    public JsonElement toJson() {
        // Uses the same # prefix that of parses, so a value written by toJson or toString reads
        // back through of as the same fluid or tag.
        if (isTag()) return new JsonPrimitive("#" + tag);
        return new JsonPrimitive(fluid.toString());
    }

    @Override
    public String toString() {
        return isTag() ? "#" + tag : fluid.toString();
    }
}
