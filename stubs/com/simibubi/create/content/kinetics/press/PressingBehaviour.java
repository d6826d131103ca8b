// Stand-in for Create's PressingBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.press;

import com.simibubi.create.content.kinetics.belt.behaviour.TransportedItemStackHandlerBehaviour;
import com.simibubi.create.content.kinetics.belt.behaviour.TransportedItemStackHandlerBehaviour.TransportedResult;
import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PressingBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<PressingBehaviour> TYPE = new BehaviourType<>();
    public static final int CYCLE = 240;

    public interface PressingBehaviourSpecifics {
        boolean tryProcessInBasin(boolean simulate);

        boolean tryProcessOnBelt(TransportedItemStack input, List<ItemStack> outputList, boolean simulate);

        boolean tryProcessInWorld(ItemEntity itemEntity, boolean simulate);

        boolean canProcessInBulk();

        void onPressingCompleted();

        float getKineticSpeed();
    }

    /**
     * Bare constants here; in Create each mode carries its own head reach for rendering, which
     * this stub instead picks in getRenderedHeadOffset.
     */
    public enum Mode {
        WORLD, BELT, BASIN
    }

    private final PressingBehaviourSpecifics specifics;
    public Mode mode = Mode.WORLD;
    public boolean running;
    public int runningTicks;
    public final List<String> particles = new ArrayList<>();

    public <T extends SmartBlockEntity & PressingBehaviourSpecifics> PressingBehaviour(T be) {
        super(be);
        this.specifics = be;
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }

    /**
     * Only records a text entry in this stub, whereas Create spawns item particles at the
     * position.
     */
    public void makePressingParticleEffect(Vec3 pos, ItemStack stack) {
        particles.add(stack.copy() + " at " + pos);
    }

    // The head follows half a sine wave over the cycle: fully down at the middle, back up at the end.
    public float getRenderedHeadOffset(float partialTicks) {
        if (!running) {
            return 0;
        }
        float progress = Math.min(runningTicks + partialTicks, CYCLE) / CYCLE;
        float reach = onBasin() ? 1.25f : 0.8125f;
        return (float) Math.sin(progress * Math.PI) * reach;
    }

    public boolean onBasin() {
        return mode == Mode.BASIN;
    }

    public void start(Mode mode) {
        this.mode = mode;
        running = true;
        runningTicks = 0;
        blockEntity.sendData();
    }

    @Override
    public void tick() {
        Level level = getWorld();
        if (level == null || level.isClientSide() || specifics.getKineticSpeed() == 0) {
            return;
        }
        if (!running) {
            startOnItemsBelow(level);
            return;
        }
        int before = runningTicks;
        runningTicks += Math.max(1, (int) Math.abs(specifics.getKineticSpeed()) / 16);
        // The work is done once, when the head crosses the middle of its cycle.
        if (before < CYCLE / 2 && runningTicks >= CYCLE / 2) {
            applyPressing(level);
            specifics.onPressingCompleted();
        }
        if (runningTicks >= CYCLE) {
            running = false;
            runningTicks = 0;
        }
    }

    private void startOnItemsBelow(Level level) {
        TransportedItemStackHandlerBehaviour belt = beltBelow(level);
        if (belt != null) {
            boolean[] found = {false};
            belt.handleProcessingOnAllItems(stack -> {
                found[0] |= specifics.tryProcessOnBelt(stack, new ArrayList<>(), true);
                return TransportedResult.doNothing();
            });
            if (found[0]) {
                start(Mode.BELT);
            }
            return;
        }
        if (itemsBelow(level).stream().anyMatch(item -> specifics.tryProcessInWorld(item, true))) {
            start(Mode.WORLD);
        }
    }

    private void applyPressing(Level level) {
        switch (mode) {
            case BASIN -> specifics.tryProcessInBasin(false);
            case BELT -> {
                TransportedItemStackHandlerBehaviour belt = beltBelow(level);
                if (belt != null) {
                    belt.handleProcessingOnAllItems(stack -> {
                        List<ItemStack> outputs = new ArrayList<>();
                        if (!specifics.tryProcessOnBelt(stack, outputs, false)) {
                            return TransportedResult.doNothing();
                        }
                        return TransportedResult.convertTo(outputs.stream().map(TransportedItemStack::new).toList());
                    });
                }
            }
            case WORLD -> itemsBelow(level).forEach(item -> specifics.tryProcessInWorld(item, false));
        }
    }

    private TransportedItemStackHandlerBehaviour beltBelow(Level level) {
        return BlockEntityBehaviour.get(level, getPos().below(2), TransportedItemStackHandlerBehaviour.TYPE);
    }

    private List<ItemEntity> itemsBelow(Level level) {
        // Loose items are pressed in the space right under the head; belts and basins sit one lower.
        BlockPos target = getPos().below();
        List<ItemEntity> items = new ArrayList<>();
        for (Entity entity : level.getEntities()) {
            if (entity instanceof ItemEntity item && !item.isRemoved()
                    && new BlockPos((int) Math.floor(item.getX()), (int) Math.floor(item.getY()), (int) Math.floor(item.getZ())).equals(target)) {
                items.add(item);
            }
        }
        return items;
    }
}
