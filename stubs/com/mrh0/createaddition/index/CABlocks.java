// Stand-in for Create Crafts & Additions' CABlocks (com.mrh0.createaddition.index): the Crafts & Additions blocks the mod names.
package com.mrh0.createaddition.index;

import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class CABlocks {
    public static final BlockEntry<Block> BIOMASS_PALLET =
            new BlockEntry<>(ResourceKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("createaddition", "biomass_pallet")));
}
