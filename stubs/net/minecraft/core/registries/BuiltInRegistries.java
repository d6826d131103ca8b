// Stand-in for Minecraft's BuiltInRegistries (net.minecraft.core.registries): the game registries as maps, plus the root registry of registries.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public class BuiltInRegistries {
    /**
     * Only these nine registries are added here, unlike Minecraft, whose root registry holds every
     * game registry.
     */
    public static final MappedRegistry<Registry<?>> REGISTRY =
            new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));

    // Registered in this order: fluids before blocks before items, as buckets and block items need them.
    public static final DefaultedRegistry<Fluid> FLUID = add(new DefaultedRegistry<>("empty", Registries.FLUID));
    public static final DefaultedRegistry<Block> BLOCK = add(new DefaultedRegistry<>("air", Registries.BLOCK));
    public static final DefaultedRegistry<Item> ITEM = add(new DefaultedRegistry<>("air", Registries.ITEM));
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE));
    public static final MappedRegistry<ParticleType<?>> PARTICLE_TYPE = add(new MappedRegistry<>(Registries.PARTICLE_TYPE));
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = add(new MappedRegistry<>(Registries.CREATIVE_MODE_TAB));
    public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE));
    public static final MappedRegistry<RecipeType<?>> RECIPE_TYPE = add(new MappedRegistry<>(Registries.RECIPE_TYPE));
    public static final MappedRegistry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(new MappedRegistry<>(Registries.RECIPE_SERIALIZER));

    // The loader posts a RegisterEvent for each registry of the root one.
    public static <R extends MappedRegistry<?>> R add(R registry) {
        return REGISTRY.register(registry.key().location(), registry);
    }
}
