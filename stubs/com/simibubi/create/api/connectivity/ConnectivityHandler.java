// Stand-in for Create's ConnectivityHandler (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.api.connectivity;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class ConnectivityHandler {
    // Two tank blocks are connected when they belong to the same controller.
    public static boolean isConnected(BlockGetter level, BlockPos pos, BlockPos other) {
        // Only fluid tanks are compared in this stub. Create's handler compares the controllers of
        // any multiblock container, such as item vaults.
        return level.getBlockEntity(pos) instanceof FluidTankBlockEntity one
                && level.getBlockEntity(other) instanceof FluidTankBlockEntity two
                && one.getController().equals(two.getController());
    }

    private static final int MAX_WIDTH = 3;
    /**
     * Height is capped at a fixed 32 in this stub. Create reads a fluid tank's height limit from
     * its server config, which defaults to 32.
     */
    private static final int MAX_HEIGHT = 32;

    // Tanks of one block join into the widest square column (up to 3 wide) from their lowest north-west
    // corner, which becomes the controller holding the joined fluid.
    public static void formMulti(FluidTankBlockEntity be) {
        Level level = be.getLevel();
        Block block = be.getBlockState().getBlock();
        BlockPos origin = be.getBlockPos();
        for (boolean moved = true; moved; ) {
            moved = false;
            for (Direction side : new Direction[] {Direction.WEST, Direction.NORTH, Direction.DOWN}) {
                if (tank(level, origin.relative(side), block) != null) {
                    origin = origin.relative(side);
                    moved = true;
                }
            }
        }
        int width = 1;
        int height = 1;
        while (width < MAX_WIDTH && layer(level, origin, width + 1, 0, block) != null) width++;
        while (height < MAX_HEIGHT && layer(level, origin, width, height, block) != null) height++;
        List<FluidStack> contents = new ArrayList<>();
        for (int y = 0; y < height; y++) {
            for (FluidTankBlockEntity part : layer(level, origin, width, y, block)) {
                if (part.isController()) {
                    contents.add(part.getTankInventory().getFluid().copy());
                    part.getTankInventory().setFluid(FluidStack.EMPTY);
                }
                part.setMulti(origin, width, height);
            }
        }
        FluidTankBlockEntity controller = tank(level, origin, block);
        controller.applyFluidTankSize(width * width * height);
        contents.forEach(fluid -> controller.getTankInventory().fill(fluid, IFluidHandler.FluidAction.EXECUTE));
        controller.notifyUpdate();
    }

    // The other parts of a broken tank become single tanks again, share out its fluid, and join anew.
    public static void splitMulti(FluidTankBlockEntity be) {
        FluidTankBlockEntity controller = be.getControllerBE();
        if (controller == null) return;
        Level level = be.getLevel();
        FluidStack fluid = controller.getTankInventory().getFluid().copy();
        int width = controller.getWidth();
        int height = controller.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                for (int z = 0; z < width; z++) {
                    BlockPos pos = controller.getBlockPos().offset(x, y, z);
                    if (pos.equals(be.getBlockPos()) || !(level.getBlockEntity(pos) instanceof FluidTankBlockEntity part)) continue;
                    part.setMulti(null, 1, 1);
                    part.getTankInventory().setFluid(FluidStack.EMPTY);
                    part.applyFluidTankSize(1);
                    fluid.shrink(part.getTankInventory().fill(fluid, IFluidHandler.FluidAction.EXECUTE));
                }
            }
        }
    }

    private static FluidTankBlockEntity tank(Level level, BlockPos pos, Block block) {
        return level.getBlockState(pos).is(block) && level.getBlockEntity(pos) instanceof FluidTankBlockEntity tank ? tank : null;
    }

    private static List<FluidTankBlockEntity> layer(Level level, BlockPos origin, int width, int y, Block block) {
        List<FluidTankBlockEntity> parts = new ArrayList<>();
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < width; z++) {
                FluidTankBlockEntity part = tank(level, origin.offset(x, y, z), block);
                if (part == null) return null;
                parts.add(part);
            }
        }
        return parts;
    }
}
