// Stand-in for Create's SmartBlockEntity (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.advancement.CreateAdvancement;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
    private final Map<BehaviourType<?>, BlockEntityBehaviour> behaviours = new LinkedHashMap<>();
    private boolean initialized;
    private final int lazyTickRate = 10;
    private int lazyTickCounter;
    public final List<String> sentData = new ArrayList<>();
    public final List<CreateAdvancement> awarded = new ArrayList<>();

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        List<BlockEntityBehaviour> list = new ArrayList<>();
        addBehaviours(list);
        list.forEach(b -> behaviours.put(b.getType(), b));
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

    public void initialize() {
        behaviours.values().forEach(BlockEntityBehaviour::initialize);
    }

    public void tick() {
        if (!initialized && level != null) {
            initialized = true;
            initialize();
        }
        if (lazyTickCounter-- <= 0) {
            lazyTickCounter = lazyTickRate;
            lazyTick();
        }
        behaviours.values().forEach(BlockEntityBehaviour::tick);
    }

    public void lazyTick() {
    }

    public void invalidate() {
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntityBehaviour> T getBehaviour(BehaviourType<T> type) {
        return (T) behaviours.get(type);
    }

    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        behaviours.values().forEach(b -> b.write(tag, registries, clientPacket));
    }

    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        behaviours.values().forEach(b -> b.read(tag, registries, clientPacket));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        write(tag, registries, false);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        read(tag, registries, false);
    }

    public void sendData() {
        // This stub only records the block position as text, unlike Create, which sends a block
        // update so clients receive the new data.
        sentData.add(String.valueOf(worldPosition));
    }

    public void notifyUpdate() {
        setChanged();
        sendData();
    }

    public void destroy() {
        behaviours.values().forEach(BlockEntityBehaviour::destroy);
    }

    public void award(CreateAdvancement advancement) {
        // This stub only records the advancement in a list, unlike Create, which grants it to
        // players through the block entity's advancement behaviour.
        awarded.add(advancement);
    }
}
