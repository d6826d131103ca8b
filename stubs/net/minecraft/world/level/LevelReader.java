// Stand-in for Minecraft's LevelReader (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockAndTintGetter, CollisionGetter {
    boolean isClientSide();

    boolean isLoaded(BlockPos pos);
}
