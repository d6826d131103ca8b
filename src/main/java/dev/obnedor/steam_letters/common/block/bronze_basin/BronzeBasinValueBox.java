/*
 * Places the basin's value box on its four horizontal sides only, using a south-side reference
 * point.
 */
package dev.obnedor.steam_letters.common.block.bronze_basin;

import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;

import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class BronzeBasinValueBox extends ValueBoxTransform.Sided {
    @Override
    protected Vec3 getSouthLocation() {
        // Centred horizontally, 12 voxels up and 0.05 voxel past the south face, so it sits just
        // in front of the surface.
        return VecHelper.voxelSpace(8, 12, 16.05);
    }

    @Override
    protected boolean isSideActive(BlockState state, Direction direction) {
        // Up and down are excluded.
        return direction.getAxis()
                .isHorizontal();
    }
}
