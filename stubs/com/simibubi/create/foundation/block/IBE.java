// Stand-in for Create's IBE (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.Level;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public interface IBE<T extends BlockEntity> {
    Class<T> getBlockEntityClass();

    BlockEntityType<? extends T> getBlockEntityType();

    default T getBlockEntity(BlockGetter world, BlockPos pos) {
        BlockEntity blockEntity = world.getBlockEntity(pos);
        Class<T> type = getBlockEntityClass();
        return type.isInstance(blockEntity) ? type.cast(blockEntity) : null;
    }


    // Removes the block entity unless the block stays the same.
    static void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState) {
        if (newState != null && state.getBlock() == newState.getBlock()) {
            return;
        }
        if (level.getBlockEntity(pos) instanceof SmartBlockEntity smart) {
            smart.destroy();
        }
        level.removeBlockEntity(pos);
    }
}
