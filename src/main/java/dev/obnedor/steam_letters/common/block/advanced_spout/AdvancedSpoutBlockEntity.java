/*
 * Runs the advanced spout: every FILL_INTERVAL ticks on the server it asks the belt or depot below
 * to run pour on each centered item. pour sizes a batch from the fluid needed per item, the
 * parallel setting, the stack size and the tank contents. It fills that many single items, drains
 * the tank once and returns merged outputs plus any unfilled remainder. processingTicks is the
 * only state shared with the renderer.
 */
package dev.obnedor.steam_letters.common.block.advanced_spout;

import com.simibubi.create.content.fluids.spout.FillingBySpout;
import com.simibubi.create.content.kinetics.belt.behaviour.TransportedItemStackHandlerBehaviour;
import com.simibubi.create.content.kinetics.belt.behaviour.TransportedItemStackHandlerBehaviour.TransportedResult;
import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;

import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.config.common.AdvancedSpoutConfig;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * Pours from one tank onto the item stack two blocks below, filling up to the parallel count of
 * items in a single pour. No rotation is needed.
 */
public class AdvancedSpoutBlockEntity extends SmartBlockEntity {
    /**
     * Serves both as the gap between pour attempts and as the length of a pour's animation, which
     * the renderer divides by.
     */
    public static final int FILL_INTERVAL = 5;

    /**
     * Ticks left of the current pour; the renderer shows the stream while this is above 0.
     */
    public int processingTicks;

    /**
     * Assigned in addBehaviours and null until then. The capability provider and pour both read
     * it.
     */
    private SmartFluidTankBehaviour tank;
    /**
     * Holds the scroll value that caps how many items one pour fills.
     */
    private AdvancedSpoutScrollValueBehaviour parallel;

    public AdvancedSpoutBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // The capacity is read once, when the block entity is created.
        tank = SmartFluidTankBehaviour.single(this, AdvancedSpoutConfig.CAPACITY.get());
        behaviours.add(tank);
        // The setting is shown through the ValueBox defined at the end of this class.
        parallel = new AdvancedSpoutScrollValueBehaviour(
                Component.translatable(AdvancedSpoutScrollValueBehaviour.LANG_PARALLEL), this, new ValueBox());
        behaviours.add(parallel);
    }

    @Override
    public void tick() {
        super.tick();
        // The countdown runs on every side and on every tick, before the interval check that skips
        // the rest.
        if (processingTicks > 0) {
            processingTicks--;
        }
        // Pours are tried only on the server and only every FILL_INTERVAL ticks.
        if (level == null || level.isClientSide() || level.getGameTime() % FILL_INTERVAL != 0) {
            return;
        }
        // Belts and depots below take part through their item handler behaviour, the same way
        // they do for Create's spout.
        TransportedItemStackHandlerBehaviour handler =
                BlockEntityBehaviour.get(level, worldPosition.below(2), TransportedItemStackHandlerBehaviour.TYPE);
        if (handler != null) {
            // pour is called for each item the handler holds once that item reaches the center
            // position 0.5.
            handler.handleCenteredProcessingOnAllItems(.5f, this::pour);
        }
    }

    private TransportedResult pour(TransportedItemStack transported) {
        ItemStack input = transported.stack;
        FluidStack fluid = tank.getPrimaryHandler().getFluid();
        // Nothing happens with an empty tank, an empty stack or an item that cannot take fluid.
        // The item is left untouched.
        if (fluid.isEmpty() || input.isEmpty() || !FillingBySpout.canItemBeFilled(level, input)) {
            return TransportedResult.doNothing();
        }
        // A filling recipe or a fluid container decides how much one item needs.
        int required = FillingBySpout.getRequiredAmountForItem(level, input, fluid.copy());
        // A non-positive amount would make the division below meaningless or divide by zero, so
        // such items are skipped.
        if (required <= 0) {
            return TransportedResult.doNothing();
        }
        // Up to the parallel count, limited by the stack size and by how many items the tank can
        // pay for; e.g. parallel 8, 12 bottles and 1000 mB at 250 mB each fill 4.
        int count = Math.min(Math.min(parallel.getParallel(), input.getCount()), fluid.getAmount() / required);
        if (count <= 0) {
            return TransportedResult.doNothing();
        }

        List<ItemStack> filled = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each fill works on a one-item copy and a fresh fluid copy, so neither the input
            // stack nor the tank changes inside the loop.
            mergeInto(filled, FillingBySpout.fillItem(level, required, input.copyWithCount(1), fluid.copy()));
        }
        // The tank is drained once for the whole batch. For example, 4 items at 250 mB take 1000
        // mB.
        tank.getPrimaryHandler().drain(required * count, IFluidHandler.FluidAction.EXECUTE);
        // Starts the stream animation, which then counts down in tick.
        processingTicks = FILL_INTERVAL;
        // Marks the block entity changed and sends an update so the new tank level shows.
        notifyUpdate();

        List<TransportedItemStack> outputs = new ArrayList<>();
        for (ItemStack stack : filled) {
            outputs.add(new TransportedItemStack(stack));
        }
        // Items beyond the parallel count stay where they are, unfilled, for the next pour.
        int rest = input.getCount() - count;
        if (rest <= 0) {
            return TransportedResult.convertTo(outputs);
        }
        // Copying the transported stack keeps its other state, and only the count is cut to the
        // remainder.
        TransportedItemStack held = transported.copy();
        held.stack = input.copyWithCount(rest);
        return TransportedResult.convertToAndLeaveHeld(outputs, held);
    }

    /**
     * Equal results are stacked together, so eight bottles become one stack of eight.
     */
    private static void mergeInto(List<ItemStack> stacks, ItemStack result) {
        if (result.isEmpty()) {
            return;
        }
        for (ItemStack stack : stacks) {
            // A result merges only into a stack of the same item and components that still has
            // room. For example, with a limit of 16, a stack of 12 cannot take 8, so a new stack
            // starts.
            if (ItemStack.isSameItemSameComponents(stack, result) && stack.getCount() + result.getCount() <= stack.getMaxStackSize()) {
                stack.grow(result.getCount());
                return;
            }
        }
        stacks.add(result);
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Every side, and a null side, reaches the same tank.
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                SlBlockEntities.ADVANCED_SPOUT.get(),
                (blockEntity, direction) -> blockEntity.tank.getCapability()
        );
    }

    /**
     * The parallel setting shows on the four side faces, near the top of the block.
     */
    private static class ValueBox extends ValueBoxTransform.Sided {
        @Override
        protected Vec3 getSouthLocation() {
            // The point on the south face, 8 and 13 pixels across and up and half a pixel past the
            // face. Sided rotates it for the other faces.
            return VecHelper.voxelSpace(8, 13, 15.5);
        }

        @Override
        protected boolean isSideActive(BlockState state, Direction direction) {
            // Up and down return false, so no value box shows there.
            return direction.getAxis().isHorizontal();
        }
    }
}
