/*
 * A Create saw that also needs stored steam to process. It keeps one FluidStack as its steam
 * store, exposed through a fluid capability on every side. A recipe starts only when
 * hasEnoughSteam passes, and its duration is scaled by a config multiplier. consumeSteam runs once
 * per applied recipe that left items in an output slot. Steam is saved under "Steam" only when
 * non-empty.
 */
package dev.obnedor.steam_letters.common.block.steam_saw;

import com.simibubi.create.content.kinetics.saw.SawBlockEntity;

import dev.obnedor.steam_letters.api.machine.ISteamStorage;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.config.common.SteamSawConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.NotNull;

public class SteamSawBlockEntity extends SawBlockEntity implements ISteamStorage {

    private FluidStack steam = FluidStack.EMPTY;
    /**
     * Built once at construction and returned for every side by registerCapabilities.
     */
    private IFluidHandler steamCapability = steamFluidHandler();

    public SteamSawBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // The base inventory is replaced with one whose insert callback is this.start. A
        // remainingTime of -1 marks the saw idle, the same value keepIdle writes.
        inventory = new SteamSawInventory(this);
        inventory.remainingTime = -1;
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        appendSteamGoggle(tooltip);
        return true;
    }

    @Override
    public FluidStack getSteamStack() {
        return steam;
    }

    @Override
    public void setSteamStack(FluidStack stack) {
        int previousAmount = steam.getAmount();
        // A copy is stored, so later changes to the caller's stack do not touch the saw's steam.
        steam = stack.isEmpty() ? FluidStack.EMPTY : stack.copy();
        setChanged();
        notifySteamChanged(previousAmount);
    }

    @Override
    public int getSteamCapacity() {
        return SteamSawConfig.STEAM_CAPACITY.get();
    }

    @Override
    public int getSteamConsumption() {
        return SteamSawConfig.STEAM_CONSUMPTION.get();
    }

    @Override
    public int getParallelCount() {
        return SteamSawConfig.STEAM_SAW_PARALLEL.get();
    }

    @Override
    public void start(@NotNull ItemStack inserted) {
        // Without enough steam, the item stays in the inventory but the saw is held idle.
        if (!hasEnoughSteam()) {
            keepIdle();
            return;
        }
        super.start(inserted);
        if (inventory.remainingTime > 0) {
            float multiplier = getProcessingTimeMultiplier();
            // Scaling example: remainingTime 100 with multiplier 0.5 becomes 50. The floor of 1
            // stops a tiny multiplier from rounding to 0, which keepIdle would treat as idle.
            inventory.remainingTime = Math.max(1, Math.round(inventory.remainingTime * multiplier));
            inventory.recipeDuration = Math.max(1, Math.round(inventory.recipeDuration * multiplier));
        }
    }

    @Override
    public void tick() {
        if (!level.isClientSide()) {
            // Runs before super.tick each server tick, so a saw that is short on steam does not
            // advance.
            keepIdle();
        }
        boolean appliedBefore = inventory.appliedRecipe;
        super.tick();
        // Steam is charged only on the tick appliedRecipe goes from false to true, and only if an
        // output slot holds something.
        if (!level.isClientSide() && !appliedBefore && inventory.appliedRecipe) {
            if (producedOutput()) {
                consumeSteam();
            }
        }
    }

    // Holds processing back while there is no recipe in progress or not enough steam.
    private void keepIdle() {
        if (inventory.appliedRecipe) {
            return;
        }
        // Once a recipe has been applied, this is skipped so its output is not disturbed.
        if (inventory.remainingTime <= 0 || !hasEnoughSteam()) {
            inventory.remainingTime = -1;
        }
    }

    private boolean producedOutput() {
        // Slot 0 is the input; slots from 1 upward are outputs.
        for (int slot = 1; slot < inventory.getSlots(); slot++) {
            if (!inventory.getStackInSlot(slot).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                SlBlockEntities.STEAM_SAW.get(),
                (blockEntity, direction) -> blockEntity.steamCapability
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                SlBlockEntities.STEAM_SAW.get(),
                (blockEntity, direction) -> {
                    // No item handler is exposed on the bottom face.
                    if (direction == Direction.DOWN) {
                        return null;
                    }
                    return blockEntity.inventory;
                }
        );
    }

    @Override
    public void write(@NotNull CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        if (!steam.isEmpty()) {
            tag.put("Steam", steam.save(registries));
        }
    }

    @Override
    protected void read(@NotNull CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // With no "Steam" tag, getCompound yields an empty compound, which parses to
        // FluidStack.EMPTY.
        steam = FluidStack.parseOptional(registries, tag.getCompound("Steam"));
    }

    private static float getProcessingTimeMultiplier() {
        return SteamSawConfig.PROCESSING_TIME_MULTIPLIER.get().floatValue();
    }
}
