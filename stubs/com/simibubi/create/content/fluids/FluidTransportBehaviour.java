// Stand-in for Create's FluidTransportBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.fluids;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;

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

    public void setProvidedOutwardFluid(Direction side, FluidStack fluid) {
        provided.put(side, fluid);
    }

    public void addPressure(Direction side, boolean inbound, float amount) {
        pressure.merge(side, inbound ? amount : -amount, Float::sum);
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
