// Stand-in for Create's TransportedItemStackHandlerBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.belt.behaviour;

import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;
import java.util.function.Function;

public class TransportedItemStackHandlerBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<TransportedItemStackHandlerBehaviour> TYPE = new BehaviourType<>();

    private final ProcessingCallback processing;

    public TransportedItemStackHandlerBehaviour(SmartBlockEntity be, ProcessingCallback processing) {
        super(be);
        this.processing = processing;
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }

    public void handleProcessingOnAllItems(Function<TransportedItemStack, TransportedResult> processFunction) {
        handleCenteredProcessingOnAllItems(.51f, processFunction);
    }

    public void handleCenteredProcessingOnAllItems(float maxDistanceFromCenter,
                                                   Function<TransportedItemStack, TransportedResult> processFunction) {
        processing.applyToAllItems(maxDistanceFromCenter, processFunction);
    }

    @FunctionalInterface
    public interface ProcessingCallback {
        void applyToAllItems(float maxDistanceFromCenter, Function<TransportedItemStack, TransportedResult> processFunction);
    }

    public static class TransportedResult {
        private final List<TransportedItemStack> outputs;
        private final TransportedItemStack heldOutput;

        private TransportedResult(List<TransportedItemStack> outputs, TransportedItemStack heldOutput) {
            this.outputs = outputs;
            this.heldOutput = heldOutput;
        }

        public static TransportedResult doNothing() {
            return new TransportedResult(null, null);
        }

        public static TransportedResult convertTo(TransportedItemStack output) {
            return new TransportedResult(List.of(output), null);
        }

        public static TransportedResult convertTo(List<TransportedItemStack> outputs) {
            return new TransportedResult(outputs, null);
        }

        public static TransportedResult convertToAndLeaveHeld(List<TransportedItemStack> outputs, TransportedItemStack heldOutput) {
            return new TransportedResult(outputs, heldOutput);
        }

        public boolean doesNothing() {
            return outputs == null;
        }

        public List<TransportedItemStack> getOutputs() {
            return outputs;
        }

        public boolean hasHeldOutput() {
            return heldOutput != null;
        }

        public TransportedItemStack getHeldOutput() {
            return heldOutput;
        }
    }
}
