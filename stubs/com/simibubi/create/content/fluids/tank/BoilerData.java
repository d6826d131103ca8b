// Stand-in for Create's BoilerData (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.fluids.tank;

import com.simibubi.create.api.boiler.BoilerHeater;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

// Heat comes from the heaters under the tank; water poured in per tick caps the usable level.
public class BoilerData {
    private static final int WATER_PER_LEVEL = 10;

    public boolean needsHeatLevelUpdate;
    public boolean passiveHeat;
    public int activeHeat;
    private int gatheredSupply;
    private int waterSupply;

    public BoilerFluidHandler createHandler() {
        return new BoilerFluidHandler(this);
    }

    public void tick(FluidTankBlockEntity controller) {
        waterSupply = gatheredSupply;
        gatheredSupply = 0;
        if (needsHeatLevelUpdate && updateTemperature(controller)) {
            controller.notifyUpdate();
        }
        needsHeatLevelUpdate = false;
    }

    /**
     * Here this only recomputes the heat under the tank; Create's BoilerData.evaluate counts the
     * engines and whistles attached to the tank instead.
     */
    public boolean evaluate(FluidTankBlockEntity controller) {
        return updateTemperature(controller);
    }

    public boolean updateTemperature(FluidTankBlockEntity controller) {
        int prevActive = activeHeat;
        boolean prevPassive = passiveHeat;
        activeHeat = 0;
        passiveHeat = false;
        Level level = controller.getLevel();
        if (level != null) {
            BlockPos base = controller.getBlockPos().below();
            for (int x = 0; x < controller.width; x++) {
                for (int z = 0; z < controller.width; z++) {
                    BlockPos pos = base.offset(x, 0, z);
                    float heat = BoilerHeater.findHeat(level, pos, level.getBlockState(pos));
                    if (heat == 0) {
                        passiveHeat = true;
                    } else if (heat > 0) {
                        activeHeat += (int) heat;
                    }
                }
            }
        }
        passiveHeat &= activeHeat == 0;
        return prevActive != activeHeat || prevPassive != passiveHeat;
    }

    public boolean isActive() {
        return activeHeat > 0 || passiveHeat;
    }

    public int getMaxHeatLevelForWaterSupply() {
        return Math.min(18, waterSupply / WATER_PER_LEVEL);
    }

    public void clear() {
        needsHeatLevelUpdate = false;
        passiveHeat = false;
        activeHeat = 0;
        gatheredSupply = 0;
        waterSupply = 0;
    }

    public CompoundTag write() {
        CompoundTag nbt = new CompoundTag();
        nbt.putInt("ActiveHeat", activeHeat);
        nbt.putBoolean("PassiveHeat", passiveHeat);
        nbt.putInt("Supply", waterSupply);
        return nbt;
    }

    public void read(CompoundTag nbt, int boilerSize) {
        activeHeat = nbt.getInt("ActiveHeat");
        passiveHeat = nbt.getBoolean("PassiveHeat");
        waterSupply = nbt.getInt("Supply");
    }

    // Water poured into a boiler is counted as supply, not stored.
    public static class BoilerFluidHandler implements IFluidHandler {
        private final BoilerData data;

        public BoilerFluidHandler(BoilerData data) {
            this.data = data;
        }

        @Override
        public int getTanks() {
            return 1;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return FluidStack.EMPTY;
        }

        @Override
        public int getTankCapacity(int tank) {
            return 10000;
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            return !stack.isEmpty() && stack.getFluid().defaultFluidState().is(FluidTags.WATER);
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (!isFluidValid(0, resource)) {
                return 0;
            }
            if (action.execute()) {
                data.gatheredSupply += resource.getAmount();
            }
            return resource.getAmount();
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return FluidStack.EMPTY;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            return FluidStack.EMPTY;
        }
    }
}
