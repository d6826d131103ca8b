// Stand-in for Create's ConnectivityHandler (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.api.connectivity;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class ConnectivityHandler {
    // Two tank blocks are connected when they belong to the same controller.
    public static boolean isConnected(BlockGetter level, BlockPos pos, BlockPos other) {
        return level.getBlockEntity(pos) instanceof FluidTankBlockEntity one
                && level.getBlockEntity(other) instanceof FluidTankBlockEntity two
                && one.getController().equals(two.getController());
    }
}
