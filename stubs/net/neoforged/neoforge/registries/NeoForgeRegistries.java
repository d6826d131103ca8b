// Stand-in for NeoForge's NeoForgeRegistries (net.neoforged.neoforge.registries): NeoForge's own registries.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.conditions.ModLoadedCondition;
import net.neoforged.neoforge.common.conditions.NotCondition;
import net.neoforged.neoforge.fluids.FluidType;

public class NeoForgeRegistries {
    public static final MappedRegistry<MapCodec<? extends ICondition>> CONDITION_SERIALIZERS = BuiltInRegistries.add(new MappedRegistry<>(
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "condition_codecs"))));

    public static final MappedRegistry<FluidType> FLUID_TYPES = BuiltInRegistries.add(new MappedRegistry<>(
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "fluid_type"))));

    static {
        // Only mod_loaded and not are registered here; NeoForge also registers and, or, true,
        // false, item_exists and tag_empty, among others.
        CONDITION_SERIALIZERS.register(ResourceLocation.fromNamespaceAndPath("neoforge", "mod_loaded"), ModLoadedCondition.CODEC);
        CONDITION_SERIALIZERS.register(ResourceLocation.fromNamespaceAndPath("neoforge", "not"), NotCondition.CODEC);
    }

    // Reading a key sets up the registries above, so the registry exists before its RegisterEvent is due.
    public static final class Keys {
        @SuppressWarnings("unchecked")
        public static final ResourceKey<Registry<MapCodec<? extends ICondition>>> CONDITION_CODECS =
                (ResourceKey<Registry<MapCodec<? extends ICondition>>>) CONDITION_SERIALIZERS.key();
        @SuppressWarnings("unchecked")
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = (ResourceKey<Registry<FluidType>>) NeoForgeRegistries.FLUID_TYPES.key();
    }
}
