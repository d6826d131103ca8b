// Stand-in for Create's SmartFluidTankBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.blockEntity.behaviour.fluid;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.fluid.CombinedTankWrapper;
import com.simibubi.create.foundation.fluid.SmartFluidTank;

import java.util.Arrays;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class SmartFluidTankBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<SmartFluidTankBehaviour> TYPE = new BehaviourType<>();
    public static final BehaviourType<SmartFluidTankBehaviour> INPUT = new BehaviourType<>();
    public static final BehaviourType<SmartFluidTankBehaviour> OUTPUT = new BehaviourType<>();

    private final BehaviourType<SmartFluidTankBehaviour> behaviourType;
    protected final TankSegment[] tanks;
    protected final IFluidHandler capability;
    protected Runnable fluidUpdateCallback = () -> {
    };
    protected boolean insertionAllowed = true;

    public SmartFluidTankBehaviour(BehaviourType<SmartFluidTankBehaviour> type, SmartBlockEntity be, int tanks,
                                   int tankCapacity, boolean enforceVariety) {
        super(be);
        this.behaviourType = type;
        this.tanks = new TankSegment[tanks];
        IFluidHandler[] handlers = new IFluidHandler[tanks];
        for (int i = 0; i < tanks; i++) {
            this.tanks[i] = new TankSegment(tankCapacity);
            handlers[i] = this.tanks[i].tank;
        }
        IFluidHandler combined = new CombinedTankWrapper(handlers);
        this.capability = new Gate(combined, enforceVariety);
    }

    public static SmartFluidTankBehaviour single(SmartBlockEntity be, int capacity) {
        return new SmartFluidTankBehaviour(TYPE, be, 1, capacity, false);
    }

    public SmartFluidTankBehaviour whenFluidUpdates(Runnable callback) {
        fluidUpdateCallback = callback;
        return this;
    }

    public SmartFluidTankBehaviour forbidInsertion() {
        insertionAllowed = false;
        return this;
    }

    public void allowInsertion() {
        insertionAllowed = true;
    }

    @Override
    public BehaviourType<?> getType() {
        return behaviourType;
    }

    public TankSegment[] getTanks() {
        return tanks;
    }

    public SmartFluidTank getPrimaryHandler() {
        return tanks[0].tank;
    }

    public IFluidHandler getCapability() {
        return capability;
    }

    public boolean isEmpty() {
        return Arrays.stream(tanks).allMatch(t -> t.tank.isEmpty());
    }

    public void sendDataImmediately() {
        blockEntity.sendData();
    }

    @Override
    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(nbt, registries, clientPacket);
        CompoundTag list = new CompoundTag();
        for (int i = 0; i < tanks.length; i++) {
            FluidStack fluid = tanks[i].tank.getFluid();
            if (!fluid.isEmpty()) {
                list.put(String.valueOf(i), fluid.save(registries));
            }
        }
        nbt.put(nbtKey(), list);
    }

    @Override
    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(nbt, registries, clientPacket);
        CompoundTag list = nbt.getCompound(nbtKey());
        for (int i = 0; i < tanks.length; i++) {
            tanks[i].tank.setFluid(FluidStack.parseOptional(registries, list.getCompound(String.valueOf(i))));
        }
    }

    private String nbtKey() {
        return behaviourType == INPUT ? "InputTanks" : behaviourType == OUTPUT ? "OutputTanks" : "Tanks";
    }

    public class TankSegment {
        protected final SmartFluidTank tank;

        public TankSegment(int capacity) {
            // Here a change only runs the update callback; Create's segment also queues a sync of
            // the block entity to clients.
            tank = new SmartFluidTank(capacity, f -> fluidUpdateCallback.run());
        }

        public SmartFluidTank getTank() {
            return tank;
        }
    }

    private class Gate implements IFluidHandler {
        private final IFluidHandler wrapped;
        private final boolean enforceVariety;

        Gate(IFluidHandler wrapped, boolean enforceVariety) {
            this.wrapped = wrapped;
            this.enforceVariety = enforceVariety;
        }

        @Override
        public int getTanks() {
            return wrapped.getTanks();
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return wrapped.getFluidInTank(tank);
        }

        @Override
        public int getTankCapacity(int tank) {
            return wrapped.getTankCapacity(tank);
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            return wrapped.isFluidValid(tank, stack);
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (!insertionAllowed) {
                return 0;
            }
            if (enforceVariety) {
                // A fluid already held by one tank goes only into that tank.
                for (TankSegment segment : tanks) {
                    if (FluidStack.isSameFluidSameComponents(segment.tank.getFluid(), resource)) {
                        return segment.tank.fill(resource, action);
                    }
                }
                for (TankSegment segment : tanks) {
                    if (segment.tank.isEmpty()) {
                        return segment.tank.fill(resource, action);
                    }
                }
                return 0;
            }
            return wrapped.fill(resource, action);
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return wrapped.drain(resource, action);
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            return wrapped.drain(maxDrain, action);
        }
    }
}
