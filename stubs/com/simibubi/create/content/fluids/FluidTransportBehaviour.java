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

    // A face feels the pressure of the pump that reaches it: inbound on the push side, outward on the suction side.
    public void setPressure(Direction side, boolean inbound, float amount) {
        pressure.put(side, inbound ? amount : -amount);
    }

    // Each face under outward pull offers the fluid found beyond the pipe's other connections: what the
    // next pipe offers toward it, or what the block there would give up. A pipe pushed through a face
    // fills the block beyond its other connections, each tick as many mB as the pressure.
    @Override
    public void tick() {
        Level level = getWorld();
        BlockState state = level.getBlockState(getPos());
        for (Map.Entry<Direction, Float> face : pressure.entrySet()) {
            FluidStack found = FluidStack.EMPTY;
            for (Direction exit : Direction.values()) {
                if (exit == face.getKey() || !canHaveFlowToward(state, exit)) {
                    continue;
                }
                BlockPos next = getPos().relative(exit);
                FluidTransportBehaviour pipe = FluidPropagator.getPipe(level, next);
                IFluidHandler handler = pipe == null ? level.getCapability(Capabilities.FluidHandler.BLOCK, next, exit.getOpposite()) : null;
                if (face.getValue() > 0) {
                    if (handler != null) {
                        push(handler, face.getKey(), face.getValue().intValue());
                    }
                    continue;
                }
                FluidStack offered = pipe != null ? pipe.getProvidedOutwardFluid(exit.getOpposite())
                        : handler != null ? handler.drain(1, IFluidHandler.FluidAction.SIMULATE) : FluidStack.EMPTY;
                found = offered.isEmpty() ? found : offered;
            }
            if (face.getValue() < 0) {
                provided.put(face.getKey(), found);
            }
        }
    }

    // What is pushed in through a face comes from the block at the far end of the straight row of pipes
    // (the pump among them) behind that face.
    private void push(IFluidHandler target, Direction face, int amount) {
        Level level = getWorld();
        BlockPos pos = getPos().relative(face);
        while (FluidPropagator.getPipe(level, pos) instanceof FluidTransportBehaviour pipe && pipe.canHaveFlowToward(level.getBlockState(pos), face)) {
            pos = pos.relative(face);
        }
        IFluidHandler source = level.getCapability(Capabilities.FluidHandler.BLOCK, pos, face.getOpposite());
        if (source == null) {
            return;
        }
        FluidStack moved = source.drain(amount, IFluidHandler.FluidAction.SIMULATE);
        int filled = target.fill(moved, IFluidHandler.FluidAction.EXECUTE);
        if (filled > 0) {
            source.drain(moved.copyWithAmount(filled), IFluidHandler.FluidAction.EXECUTE);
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
