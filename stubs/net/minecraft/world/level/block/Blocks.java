// Stand-in for Minecraft's Blocks (net.minecraft): the vanilla blocks the mod uses, registered on first use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().noCollission()));
    /**
     * This is a plain block here, so placing it creates no block entity, while Minecraft's furnace
     * is a furnace block that has one.
     */
    public static final Block FURNACE = register("furnace", new Block(BlockBehaviour.Properties.of()));
    public static final Block MUD_BRICKS = register("mud_bricks", new Block(BlockBehaviour.Properties.of()));
    public static final Block ANDESITE = register("andesite", new Block(BlockBehaviour.Properties.of().sound(SoundType.STONE)));
    public static final Block GOLD_BLOCK = register("gold_block", new Block(BlockBehaviour.Properties.of().sound(SoundType.METAL)));
    public static final Block COPPER_BLOCK = register("copper_block", new Block(BlockBehaviour.Properties.of().sound(SoundType.METAL)));

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
