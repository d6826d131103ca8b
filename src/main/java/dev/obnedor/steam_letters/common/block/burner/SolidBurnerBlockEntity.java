/*
 * The solid burner's block entity. It holds one fuel stack and turns it into burn time, one item
 * at a time, whenever the current burn runs out. An item's burn time comes from a matching
 * SolidFuelRecipe; failing that, from its vanilla smelting fuel value, but never for fluid
 * containers. The last result is cached with its superheated flag. Filled fluid containers are
 * burned by draining them and dropping or returning the empty container. The fuel stack is saved
 * to NBT and dropped on destroy, and FuelItemHandler is registered as its item capability.
 */
package dev.obnedor.steam_letters.common.block.burner;

import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.tags.SlItemTags;

import java.util.Optional;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidUtil;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * 固体材料燃烧器
 */
public class SolidBurnerBlockEntity extends AbstractBurnerBlockEntity {
    /**
     * NBT key for the fuel stack; it is absent when the slot is empty.
     */
    private static final String NBT_FUEL = "Fuel";
    /**
     * The slot holds at most this value, and never more than the item's own stack size.
     */
    public static final int FUEL_SLOT_LIMIT = 64;

    /**
     * Holds EMPTY when there is no fuel; FuelItemHandler and insertFuel change this stack in
     * place.
     */
    @Getter
    @Setter
    private ItemStack fuel = ItemStack.EMPTY;

    /**
     * Single-entry cache. It holds a copy of the last item resolved, its time and its superheated
     * flag. It is trusted only while burnTimeCacheValid is true.
     */
    private ItemStack burnTimeKey = ItemStack.EMPTY;
    private int burnTimeValue;
    private boolean burnTimeSuperheated;
    private boolean burnTimeCacheValid;

    /**
     * One handler per entity, returned for every side.
     */
    protected IItemHandler itemCapability = new FuelItemHandler(this);

    public SolidBurnerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Before the level is set, resolveBurnTime caches 0, so that result is discarded here.
        invalidateBurnTimeCache();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        invalidateBurnTimeCache();
    }

    @Override
    protected boolean tickFuel() {
        // The current burn counts down first, and new fuel is taken only when it reaches 0.
        // Example: a time of 1600 keeps this returning true for the next 1600 ticks.
        if (getBurnTime() > 0) {
            setBurnTime(getBurnTime() - 1);
            return true;
        }

        if (fuel.isEmpty()) {
            return false;
        }

        // This also refreshes burnTimeSuperheated, which is read further down, so it must run
        // before that read.
        int time = resolveBurnTime(fuel);
        if (time <= 0) {
            return false;
        }

        // A filled container is not burned as an item: its fluid's time is added inside
        // consumeContainerFuel, and the empty container is dropped above the block.
        ItemStack container = consumeContainerFuel(fuel, 1, false);
        if (!container.isEmpty()) {
            shrinkFuel();
            if (level != null) {
                Containers.dropItemStack(
                        level,
                        worldPosition.getX() + 0.5,
                        worldPosition.getY() + 1.0,
                        worldPosition.getZ() + 0.5,
                        container
                );
            }
            return true;
        }

        shrinkFuel();
        setBurnTime(time);
        // Applies the superheated flag cached for this item by the resolve above.
        setSuperheatedFuel(burnTimeSuperheated);
        setChanged();
        return true;
    }

    private void shrinkFuel() {
        fuel.shrink(1);
        if (fuel.isEmpty()) {
            // Replaces a zero-count stack with the EMPTY sentinel.
            fuel = ItemStack.EMPTY;
        }
    }

    /**
     * 根据传入的物品，计算出燃烧时间
     * 判断该物品是在配方中还是用mc原版的
     * @param stack 燃料
     */
    public int resolveBurnTime(ItemStack stack) {
        // Empty stacks return 0 without touching the cache.
        if (stack.isEmpty()) {
            return 0;
        }

        // A cache hit needs the same item and components; stack count is ignored.
        if (burnTimeCacheValid
                && !burnTimeKey.isEmpty()
                && ItemStack.isSameItemSameComponents(burnTimeKey, stack)) {
            return burnTimeValue;
        }

        int time = 0;
        boolean superheated = stack.is(SlItemTags.SUPERHEATED_FUEL);
        if (level != null) {
            // A recipe wins over vanilla fuel, and its superheated flag is ORed with the tag
            // check.
            SolidFuelRecipe recipe = SolidFuelRecipe.find(level, stack);

            if (recipe != null) {
                time = recipe.getTime();
                superheated |= recipe.isSuperheated();
            } else if (!isFluidContainer(stack)) {
                time = stack.getBurnTime(RecipeType.SMELTING);
            }
        }

        // A copy is stored so later changes to the caller's stack cannot alter the key.
        burnTimeKey = stack.copy();
        burnTimeValue = time;
        burnTimeSuperheated = superheated;
        burnTimeCacheValid = true;
        return time;
    }

    private static boolean isFluidContainer(ItemStack stack) {
        return FluidUtil.getFluidHandler(stack).isPresent();
    }

    public boolean isFuel(ItemStack stack) {
        return resolveBurnTime(stack) > 0;
    }

    public void invalidateBurnTimeCache() {
        burnTimeCacheValid = false;
        burnTimeKey = ItemStack.EMPTY;
        burnTimeValue = 0;
        burnTimeSuperheated = false;
    }

    /**
     * Treats a fuel item as a fluid container and drains one copy to learn its empty form. It
     * returns count empty containers and, unless simulating, adds time × count burn time. It
     * returns EMPTY when the item is not fuel or has no fluid handler, the tank is empty, nothing
     * drains, the container is unchanged, or count exceeds the empty container's stack size;
     * callers read EMPTY as "not a container fuel". Example: count 3 with time 200 adds 600 and
     * returns 3 containers.
     */
    public ItemStack consumeContainerFuel(ItemStack stack, int count, boolean simulate) {
        if (count <= 0 || stack.isEmpty() || !isFuel(stack)) {
            return ItemStack.EMPTY;
        }

        // A single copy is drained, so the caller's stack is left untouched.
        Optional<IFluidHandlerItem> optional = FluidUtil.getFluidHandler(stack.copyWithCount(1));
        if (optional.isEmpty()) {
            return ItemStack.EMPTY;
        }

        IFluidHandlerItem handler = optional.get();
        FluidStack fuel = handler.getFluidInTank(0);
        if (fuel.isEmpty()) {
            return ItemStack.EMPTY;
        }

        FluidStack drained = handler.drain(fuel.getAmount(), IFluidHandler.FluidAction.EXECUTE);
        if (drained.isEmpty()) {
            return ItemStack.EMPTY;
        }

        ItemStack container = handler.getContainer();
        if (container.isEmpty() || ItemStack.isSameItemSameComponents(container, stack)) {
            return ItemStack.EMPTY;
        }

        if (count > container.getMaxStackSize()) {
            return ItemStack.EMPTY;
        }

        if (!simulate) {
            // Re-resolving makes burnTimeSuperheated match this stack before it is applied.
            int time = resolveBurnTime(stack);
            // The flag is set only when no burn is running, so an ongoing burn keeps its own flag.
            if (getBurnTime() <= 0) {
                setSuperheatedFuel(burnTimeSuperheated);
            }
            setBurnTime(getBurnTime() + time * count);
            setChanged();
        }

        return container.copyWithCount(count);
    }

    /**
     * Moves up to 64, or the item's stack size if smaller, from the given stack into the slot and
     * shrinks the caller's stack by the amount taken. Returns false if nothing moved.
     */
    public boolean insertFuel(ItemStack stack) {
        if (stack.isEmpty() || !isFuel(stack)) {
            return false;
        }

        int limit = Math.min(FUEL_SLOT_LIMIT, stack.getMaxStackSize());
        if (fuel.isEmpty()) {
            int count = Math.min(limit, stack.getCount());
            fuel = stack.copyWithCount(count);
            stack.shrink(count);
        } else {
            if (!ItemStack.isSameItemSameComponents(fuel, stack)) {
                return false;
            }
            // Example: 60 stored with a limit of 64 leaves space 4, so only 4 leave the caller's
            // stack.
            int space = limit - fuel.getCount();
            if (space <= 0) {
                return false;
            }
            int count = Math.min(space, stack.getCount());
            fuel.grow(count);
            stack.shrink(count);
        }

        setChanged();
        return true;
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        registerCapabilities(event, SlBlockEntities.SOLID_BURNER.get());
    }

    public static <T extends SolidBurnerBlockEntity> void registerCapabilities(RegisterCapabilitiesEvent event, BlockEntityType<T> type) {
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                type,
                (blockEntity, direction) -> blockEntity.itemCapability
        );
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        if (!fuel.isEmpty()) {
            tag.put(NBT_FUEL, fuel.save(registries, new CompoundTag()));
        }
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A missing key clears the slot, matching write, which omits empty fuel.
        fuel = tag.contains(NBT_FUEL)
                ? ItemStack.parseOptional(registries, tag.getCompound(NBT_FUEL))
                : ItemStack.EMPTY;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (level != null && !fuel.isEmpty()) {
            ItemStack dropped = fuel;
            // The field is cleared before dropping, so the dropped stack is no longer held by the
            // entity.
            fuel = ItemStack.EMPTY;
            Containers.dropItemStack(
                    level,
                    worldPosition.getX(),
                    worldPosition.getY(),
                    worldPosition.getZ(),
                    dropped
            );
        }
    }
}
