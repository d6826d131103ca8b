// Stand-in for Minecraft's BlockTags (net.minecraft.tags): block tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create(ResourceLocation.withDefaultNamespace("mineable/pickaxe"));
    public static final TagKey<Block> NEEDS_STONE_TOOL = create(ResourceLocation.withDefaultNamespace("needs_stone_tool"));

    public static TagKey<Block> create(ResourceLocation location) {
        return TagKey.create(Registries.BLOCK, location);
    }
}
