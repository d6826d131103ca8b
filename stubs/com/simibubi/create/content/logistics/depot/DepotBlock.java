// Stand-in for Create's DepotBlock (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.logistics.depot;

import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Abstract here, unlike Create's concrete DepotBlock, so only subclasses can be made.
 */
public abstract class DepotBlock extends Block implements IBE<DepotBlockEntity> {
    public DepotBlock(Properties properties) {
        super(properties);
    }

    // Broken, the depot's block entity spills what it holds.
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        IBE.onRemove(state, level, pos, newState);
    }

    @Override
    public Class<DepotBlockEntity> getBlockEntityClass() {
        return DepotBlockEntity.class;
    }
}
