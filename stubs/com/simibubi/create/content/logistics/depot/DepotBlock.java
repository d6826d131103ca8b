// Stand-in for Create's DepotBlock (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.logistics.depot;

import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.Block;

public abstract class DepotBlock extends Block implements IBE<DepotBlockEntity> {
    public DepotBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Class<DepotBlockEntity> getBlockEntityClass() {
        return DepotBlockEntity.class;
    }
}
