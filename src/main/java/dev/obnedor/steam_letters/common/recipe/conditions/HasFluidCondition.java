/*
 * A recipe-loading condition that passes when a given fluid id is registered, or when a given
 * fluid tag resolves to at least one entry. Every construction path, including the factories, the
 * private constructors and the codec, ends in the public constructor, which demands exactly one of
 * the id or the tag. The codec reads optional "fluid" and "tag" keys, so data with both keys or
 * neither throws during decoding. The String factories go through parse, which turns a malformed
 * id into an IllegalArgumentException.
 */
package dev.obnedor.steam_letters.common.recipe.conditions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.common.conditions.ICondition;

public class HasFluidCondition implements ICondition {
    public HasFluidCondition(Optional<ResourceLocation> fluid, Optional<TagKey<Fluid>> tag) {
        // Equality is true when both are present or both are empty. For example, a fluid with no
        // tag gives true versus false, which passes.
        if (fluid.isPresent() == tag.isPresent()) {
            throw new IllegalArgumentException("`has_fluid` requires exactly one of `fluid` or `tag` to be specified.");
        }

        this.fluid = fluid;
        this.tag = tag;
    }

    private HasFluidCondition(Fluid fluid) {
        // The Fluid object is stored as its registry key, so the condition and the codec only ever
        // work with ids.
        this(Optional.of(BuiltInRegistries.FLUID.getKey(fluid)), Optional.empty());
    }

    private HasFluidCondition(TagKey<Fluid> tag) {
        this(Optional.empty(), Optional.of(tag));
    }

    public static final MapCodec<HasFluidCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                            ResourceLocation.CODEC.optionalFieldOf("fluid").forGetter(HasFluidCondition::fluid),
                            TagKey.codec(Registries.FLUID).optionalFieldOf("tag").forGetter(HasFluidCondition::tag)
                    )
                    .apply(instance, HasFluidCondition::new));

    private final Optional<ResourceLocation> fluid;
    private final Optional<TagKey<Fluid>> tag;

    public static HasFluidCondition ofFluid(Fluid fluid) {
        return new HasFluidCondition(fluid);
    }

    public static HasFluidCondition ofFluid(ResourceLocation fluid) {
        return new HasFluidCondition(Optional.of(fluid), Optional.empty());
    }

    public static HasFluidCondition ofFluid(String fluid) {
        return ofFluid(parse(fluid));
    }

    public static HasFluidCondition ofTag(TagKey<Fluid> tag) {
        return new HasFluidCondition(tag);
    }

    public static HasFluidCondition ofTag(ResourceLocation tag) {
        return new HasFluidCondition(FluidTags.create(tag));
    }

    public static HasFluidCondition ofTag(String tag) {
        return new HasFluidCondition(FluidTags.create(parse(tag)));
    }

    public Optional<ResourceLocation> fluid() {
        return this.fluid;
    }

    public Optional<TagKey<Fluid>> tag() {
        return this.tag;
    }

    @Override
    public boolean test(IContext context) {
        // With a fluid id, the result is whether the fluid registry holds that key. Otherwise
        // tag.get() cannot fail, because the constructor guarantees the tag is present, and the
        // result is whether the context's view of that tag is non-empty.
        return fluid.map(BuiltInRegistries.FLUID::containsKey)
                .orElseGet(() -> !context.getTag(tag.get()).isEmpty());
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }

    @Override
    public String toString() {
        return fluid.map(location -> "has_fluid(\"" + location + "\")")
                .orElseGet(() -> "has_fluid(\"" + tag.get().location() + "\")");
    }

    private static ResourceLocation parse(String location) {
        // tryParse returns null instead of throwing on a malformed id; the check below turns that
        // null into an exception that names the bad input.
        ResourceLocation parsed = ResourceLocation.tryParse(location);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid resource location: " + location);
        }
        return parsed;
    }
}
