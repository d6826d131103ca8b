// Stand-in for Create's MovementBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.api.behaviour.movement;

import com.simibubi.create.api.registry.SimpleRegistry;
import com.tterrag.registrate.util.nullness.NonNullConsumer;

import net.minecraft.world.level.block.Block;

public interface MovementBehaviour {
    SimpleRegistry<Block, MovementBehaviour> REGISTRY = new SimpleRegistry<>();

    static <B extends Block> NonNullConsumer<? super B> movementBehaviour(MovementBehaviour behaviour) {
        return block -> REGISTRY.register(block, behaviour);
    }
}
