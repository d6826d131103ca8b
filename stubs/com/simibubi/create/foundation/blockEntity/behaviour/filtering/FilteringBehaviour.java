// Stand-in for Create's FilteringBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.blockEntity.behaviour.filtering;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;

import java.util.function.Consumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class FilteringBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<FilteringBehaviour> TYPE = new BehaviourType<>();

    public final ValueBoxTransform slotPositioning;
    private ItemStack filter = ItemStack.EMPTY;
    private Consumer<ItemStack> callback = stack -> {
    };

    public FilteringBehaviour(SmartBlockEntity be, ValueBoxTransform slot) {
        super(be);
        this.slotPositioning = slot;
    }

    public FilteringBehaviour withCallback(Consumer<ItemStack> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }

    public ItemStack getFilter() {
        return filter;
    }

    public void setFilter(ItemStack stack) {
        filter = stack.copyWithCount(1);
        callback.accept(filter);
        blockEntity.notifyUpdate();
    }

    public boolean test(ItemStack stack) {
        // A filter item is matched here only as that same item, whereas Create tests the list or
        // attribute rules the filter item holds.
        return filter.isEmpty() || ItemStack.isSameItem(filter, stack);
    }

    @Override
    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        if (!filter.isEmpty()) {
            nbt.put("Filter", filter.save(registries));
        }
    }

    @Override
    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        filter = ItemStack.parseOptional(registries, nbt.getCompound("Filter"));
    }
}
