// Stand-in for Create's MechanicalMixerBlock (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.mixer;

import com.simibubi.create.content.kinetics.base.KineticBlock;
import com.simibubi.create.foundation.block.IBE;

public abstract class MechanicalMixerBlock extends KineticBlock implements IBE<MechanicalMixerBlockEntity> {
    public MechanicalMixerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Class<MechanicalMixerBlockEntity> getBlockEntityClass() {
        return MechanicalMixerBlockEntity.class;
    }
}
