// Stand-in for Create's AllBlocks (com.simibubi.create): Create's blocks the mod names, registered with their items on first use.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AllBlocks {
    public static final BlockEntry<Block> BASIN = block("basin");
    public static final BlockEntry<Block> COGWHEEL = block("cogwheel");
    public static final BlockEntry<Block> COPPER_CASING = block("copper_casing");
    public static final BlockEntry<Block> FLUID_PIPE = block("fluid_pipe");
    public static final BlockEntry<Block> FLUID_TANK = block("fluid_tank");
    public static final BlockEntry<Block> FLYWHEEL = block("flywheel");
    public static final BlockEntry<Block> MECHANICAL_MIXER = block("mechanical_mixer");
    public static final BlockEntry<Block> MECHANICAL_PRESS = block("mechanical_press");
    public static final BlockEntry<Block> MECHANICAL_SAW = block("mechanical_saw");
    public static final BlockEntry<Block> SHAFT = block("shaft");
    public static final BlockEntry<Block> SPOUT = block("spout");

    private static BlockEntry<Block> block(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create", name);
        // Each block here is a plain Block with default properties, unlike Create, whose blocks
        // have their own classes and behaviour.
        Block block = BuiltInRegistries.BLOCK.register(id, new Block(BlockBehaviour.Properties.of()));
        BuiltInRegistries.ITEM.register(id, new BlockItem(block, new Item.Properties()));
        return new BlockEntry<>(ResourceKey.create(Registries.BLOCK, id));
    }
}
