// Stand-in for Create's GeneratingKineticBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class GeneratingKineticBlockEntity extends KineticBlockEntity {
    public GeneratingKineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public float getGeneratedSpeed() {
        return 0;
    }

    // The source takes the speed it generates: the kinetic blocks in a row with it along its axis turn
    // at its speed.
    public void updateGeneratedRotation() {
        speed = getGeneratedSpeed();
        setChanged();
        sendData();
        if (level == null || !getBlockState().hasProperty(HorizontalKineticBlock.HORIZONTAL_FACING)) return;
        Direction facing = getBlockState().getValue(HorizontalKineticBlock.HORIZONTAL_FACING);
        // Speed spreads only along this straight row and stops at the next generator; Create
        // passes speed through its kinetic network instead.
        for (Direction side : new Direction[] {facing, facing.getOpposite()}) {
            for (BlockPos pos = worldPosition.relative(side); level.getBlockEntity(pos) instanceof KineticBlockEntity next
                    && !(next instanceof GeneratingKineticBlockEntity); pos = pos.relative(side)) {
                next.setSpeed(speed);
            }
        }
    }
}
