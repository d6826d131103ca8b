// Stand-in for Create's IBE (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.Level;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityTicker;

public interface IBE<T extends BlockEntity> extends EntityBlock {
    Class<T> getBlockEntityClass();

    BlockEntityType<? extends T> getBlockEntityType();

    @Override
    default BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return getBlockEntityType().create(pos, state);
    }

    // Create's smart block entities tick through one shared ticker.
    @Override
    default <S extends BlockEntity> BlockEntityTicker<S> getTicker(Level level, BlockState state, BlockEntityType<S> type) {
        // This stub returns a ticker for every block entity type, unlike Create, which returns one
        // only when the block entity class is a SmartBlockEntity and gives null otherwise.
        return (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof SmartBlockEntity smart) smart.tick();
        };
    }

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
