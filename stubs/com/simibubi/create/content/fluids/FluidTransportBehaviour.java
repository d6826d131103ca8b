// Stand-in for Create's FluidTransportBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.fluids;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public abstract class FluidTransportBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<FluidTransportBehaviour> TYPE = new BehaviourType<>();

    protected final Map<Direction, FluidStack> provided = new EnumMap<>(Direction.class);
    public final Map<Direction, Float> pressure = new EnumMap<>(Direction.class);

    public FluidTransportBehaviour(SmartBlockEntity be) {
        super(be);
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }

    public abstract boolean canHaveFlowToward(BlockState state, Direction direction);

    public FluidStack getProvidedOutwardFluid(Direction side) {
        return provided.getOrDefault(side, FluidStack.EMPTY);
    }

    public void addPressure(Direction side, boolean inbound, float amount) {
        pressure.merge(side, inbound ? amount : -amount, Float::sum);
    }

    // Each face under outward pull offers the fluid found beyond the pipe's other connections: what the
    // next pipe offers toward it, or what the block there would give up.
    @Override
    public void tick() {
        Level level = getWorld();
        BlockState state = level.getBlockState(getPos());
        for (Map.Entry<Direction, Float> face : pressure.entrySet()) {
            if (face.getValue() >= 0) {
                continue;
            }
            FluidStack found = FluidStack.EMPTY;
            for (Direction exit : Direction.values()) {
                if (exit == face.getKey() || !canHaveFlowToward(state, exit)) {
                    continue;
                }
                BlockPos next = getPos().relative(exit);
                FluidTransportBehaviour pipe = FluidPropagator.getPipe(level, next);
                IFluidHandler handler = pipe == null ? level.getCapability(Capabilities.FluidHandler.BLOCK, next, exit.getOpposite()) : null;
                FluidStack offered = pipe != null ? pipe.getProvidedOutwardFluid(exit.getOpposite())
                        : handler != null ? handler.drain(1, IFluidHandler.FluidAction.SIMULATE) : FluidStack.EMPTY;
                found = offered.isEmpty() ? found : offered;
            }
            provided.put(face.getKey(), found);
        }
    }

    public void wipePressure() {
        pressure.clear();
        provided.clear();
    }

    public static class AttachmentTypes {
        public enum ComponentPartials {
            CONNECTION,
            RIM_CONNECTOR,
            RIM,
            DRAIN
        }
    }
}
