// Stand-in for Create's PumpBlock (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.fluids.pump;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.simpleRelays.ICogWheel;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Abstract here and without a waterlogged state, unlike Create's concrete PumpBlock, which can be
 * waterlogged.
 */
public abstract class PumpBlock extends DirectionalKineticBlock implements IBE<PumpBlockEntity>, ICogWheel {
    public PumpBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return state.getValue(FACING).getAxis() == face.getAxis();
    }

    @Override
    public Class<PumpBlockEntity> getBlockEntityClass() {
        return PumpBlockEntity.class;
    }
}
