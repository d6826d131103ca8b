/*
 * Picks one block from a block tag according to the animation tick counter, so a display can cycle
 * through the tag's blocks.
 */
package dev.obnedor.steam_letters.utils;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class TagAnimatedBlock {

    private static final int TICKS_PER_BLOCK = 20;

    /**
     * Walks the blocks of the tag in registry order, showing each for 20 ticks. With blocks A and
     * B in the tag this gives A for ticks 0..19, B for 20..39, then A again.
     */
    public static Block get(TagKey<Block> tag) {
        List<Block> blocks = new ArrayList<>();
        // The whole block registry is scanned on every call, and each block's default state is
        // tested against the tag.
        for (Block block : BuiltInRegistries.BLOCK) {
            if (block.defaultBlockState().is(tag)) {
                blocks.add(block);
            }
        }
        // An empty tag falls back to air, so callers can always take a default state.
        if (blocks.isEmpty()) {
            return Blocks.AIR;
        }
        // Integer division holds each block for 20 ticks, and the remainder wraps the index back
        // to the start of the list.
        return blocks.get(AnimationTickHolder.getTicks() / TICKS_PER_BLOCK % blocks.size());
    }
}
