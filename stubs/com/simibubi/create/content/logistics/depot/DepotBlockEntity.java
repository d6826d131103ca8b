// Stand-in for Create's DepotBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.logistics.depot;

import com.simibubi.create.content.kinetics.belt.behaviour.TransportedItemStackHandlerBehaviour;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class DepotBlockEntity extends SmartBlockEntity {
    protected DepotBehaviour depotBehaviour;

    public DepotBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        depotBehaviour = new DepotBehaviour(this);
        behaviours.add(depotBehaviour);
        behaviours.add(new TransportedItemStackHandlerBehaviour(this, depotBehaviour::applyToAllItems));
    }
}
