/*
 * Turns a mechanical press into a steam-driven hammer. It keeps its own steam tank, which is
 * exposed to pipes as a fluid capability, saved to NBT and shown in the goggle tooltip. Basin work
 * and continuing the previous recipe both stop while the tank lacks enough steam. Basin recipe
 * application and belt or in-world pressing go through the steam machine interfaces' default
 * methods. Pressing that is not on a basin pays for itself in steam once each press completes.
 */
package dev.obnedor.steam_letters.common.block.steam_hammer;

import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.content.kinetics.press.MechanicalPressBlockEntity;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;

import dev.obnedor.steam_letters.api.machine.ISteamBasinMachine;
import dev.obnedor.steam_letters.api.machine.ISteamPressMachine;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.config.common.SteamHammerConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class SteamHammerBlockEntity extends MechanicalPressBlockEntity implements ISteamPressMachine, ISteamBasinMachine {
    /**
     * Tank contents. It holds FluidStack.EMPTY rather than null when empty, so callers can rely on
     * isEmpty and getAmount.
     */
    private FluidStack steam = FluidStack.EMPTY;

    /**
     * One handler is created per block entity and returned for every side by the capability
     * registered below.
     */
    private IFluidHandler steamCapability = steamFluidHandler();

    public SteamHammerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        appendSteamGoggle(tooltip);
        // Returns true even when the press itself adds nothing, so the steam lines always show.
        return true;
    }

    @Override
    public FluidStack getSteamStack() {
        return steam;
    }

    @Override
    public void setSteamStack(FluidStack stack) {
        // The old amount is read before the replacement so notifySteamChanged can compare it with
        // the new level.
        int previous = steam.getAmount();
        // Stores a copy, so the caller can reuse its stack later without changing the tank.
        steam = stack.isEmpty() ? FluidStack.EMPTY : stack.copy();
        setChanged();
        notifySteamChanged(previous);
    }

    @Override
    public int getSteamCapacity() {
        return SteamHammerConfig.STEAM_CAPACITY.get();
    }

    @Override
    public int getSteamConsumption() {
        return SteamHammerConfig.STEAM_CONSUMPTION.get();
    }

    @Override
    public int getParallelCount() {
        return SteamHammerConfig.STEAM_HAMMER_PARALLEL.get();
    }

    @Override
    protected boolean updateBasin() {
        // Without enough steam the basin is not driven at all, so no new basin recipe starts.
        if (!hasEnoughSteam()) return false;
        return super.updateBasin();
    }

    @Override
    public boolean continueWithPreviousRecipe() {
        // The same check as in updateBasin, so a running chain of recipes stops once steam runs
        // short.
        if (!hasEnoughSteam()) return false;
        return super.continueWithPreviousRecipe();
    }

    @Override
    public Recipe<?> getBasinRecipe() {
        // Exposes the recipe the inherited press logic has currently selected.
        return currentRecipe;
    }

    @Override
    public Optional<BasinBlockEntity> getBasin() {
        return super.getBasin();
    }

    @Override
    public <I extends RecipeInput> boolean matchBasinRecipe(Recipe<I> recipe) {
        return super.matchBasinRecipe(recipe);
    }

    @Override
    public void onBasinRecipeApplied(int applied) {
        getProcessedRecipeTrigger().ifPresent(this::award);
    }

    @Override
    public void applyBasinRecipe() {
        // Inherited class methods win over interface defaults in Java, so this explicitly picks
        // the interface's steam-aware version.
        ISteamBasinMachine.super.applyBasinRecipe();
    }

    @Override
    public boolean canProcessInBulk() {
        // Picks the steam interface's bulk rule instead of the press's own.
        return ISteamPressMachine.super.canProcessInBulk();
    }

    @Override
    public boolean tryProcessOnBelt(TransportedItemStack input, List<ItemStack> outputList, boolean simulate) {
        return ISteamPressMachine.super.tryProcessOnBelt(input, outputList, simulate);
    }

    @Override
    public boolean tryProcessInWorld(ItemEntity itemEntity, boolean simulate) {
        return ISteamPressMachine.super.tryProcessInWorld(itemEntity, simulate);
    }

    @Override
    public void onPressingCompleted() {
        super.onPressingCompleted();

        // Basin presses are skipped here, so this path charges steam only for belt and in-world
        // pressing.
        if (!pressingBehaviour.onBasin()) {
            consumeSteam();
        }
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The lambda ignores the direction, so every face reaches the same steam handler.
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                SlBlockEntities.STEAM_HAMMER.get(),
                (blockEntity, direction) -> blockEntity.steamCapability
        );
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // An empty tank writes no key, which keeps saved data and client packets smaller.
        if (!steam.isEmpty()) {
            tag.put("Steam", steam.save(registries));
        }
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A missing "Steam" key yields an empty compound, which parseOptional turns into
        // FluidStack.EMPTY.
        this.steam = FluidStack.parseOptional(registries, tag.getCompound("Steam"));
    }
}
