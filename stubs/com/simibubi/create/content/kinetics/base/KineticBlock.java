// Stand-in for Create's KineticBlock (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.level.block.Block;

public abstract class KineticBlock extends Block {
    public KineticBlock(Properties properties) {
        super(properties);
    }
}
