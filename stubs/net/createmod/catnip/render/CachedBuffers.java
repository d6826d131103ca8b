// Stand-in for Catnip's CachedBuffers (net.createmod.catnip): hands out buffers for partial models and block states.
package net.createmod.catnip.render;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Catnip caches and reuses these buffers; here each call makes a new buffer that holds only a text
 * label.
 */
public class CachedBuffers {
    public static SuperByteBuffer partial(PartialModel partial, BlockState state) {
        return new SuperByteBuffer(partial + " for " + state);
    }

    public static SuperByteBuffer partialFacing(PartialModel partial, BlockState state, Direction facing) {
        return new SuperByteBuffer(partial + " facing " + facing + " for " + state);
    }

    public static SuperByteBuffer block(BlockState state) {
        return new SuperByteBuffer(state.toString());
    }
}
