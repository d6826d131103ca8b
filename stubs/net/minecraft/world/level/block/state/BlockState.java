// Stand-in for Minecraft's BlockState (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.Level;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.core.BlockPos;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends StateHolder<Block, BlockState> {
    BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
        super(block, values, table);
    }

    public Block getBlock() {
        return owner;
    }

    public boolean isAir() {
        // Only AIR counts here, unlike Minecraft, where cave air and void air are air too.
        return owner == net.minecraft.world.level.block.Blocks.AIR;
    }

    public boolean is(Block other) {
        return owner == other;
    }

    public boolean is(TagKey<Block> tag) {
        return owner.tags.contains(tag);
    }

    @Override
    public String toString() {
        return owner + getValues().toString();
    }


    // Light passes down through blocks that do not occlude (air, glass, ...).
    public boolean propagatesSkylightDown(BlockGetter level, BlockPos pos) {
        // Decided by the occlusion flag alone in this stub; Minecraft also looks at the block's
        // shape and its fluid.
        return !owner.properties.canOcclude;
    }

    public BlockState rotate(LevelAccessor level, BlockPos pos, Rotation rotation) {
        return getBlock().rotate(this, rotation);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        getBlock().onRemove(this, level, pos, newState, movedByPiston);
    }

    // A player using a held item on this block.
    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return getBlock().useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }
}
