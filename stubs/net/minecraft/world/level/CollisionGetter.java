// Stand-in for Minecraft's CollisionGetter (net.minecraft): box collision against the placed blocks, each a full cube.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
    default boolean noCollision(AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    BlockState state = getBlockState(new BlockPos(x, y, z));
                    // Any non-air state collides here, even a block built with noCollission, while
                    // Minecraft tests each state's collision shape and also counts colliding
                    // entities.
                    if (state != null && !state.is(Blocks.AIR)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
