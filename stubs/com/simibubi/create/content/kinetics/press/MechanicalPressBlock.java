// Stand-in for Create's MechanicalPressBlock (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.press;

import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

public abstract class MechanicalPressBlock extends HorizontalKineticBlock implements IBE<MechanicalPressBlockEntity> {
    public MechanicalPressBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Class<MechanicalPressBlockEntity> getBlockEntityClass() {
        return MechanicalPressBlockEntity.class;
    }
}
