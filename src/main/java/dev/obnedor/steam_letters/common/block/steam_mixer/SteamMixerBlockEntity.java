/*
 * Makes a mechanical mixer run on steam. It holds its own steam tank, which is exposed to fluid
 * pipes, saved to NBT and shown in the goggle tooltip. Steam gates both starting basin work and
 * continuing with the previous recipe. Basin recipe application goes through the steam basin
 * interface's default rather than the mixer's own. Capacity, per-operation consumption and
 * parallel count come from the mixer's config.
 */
package dev.obnedor.steam_letters.common.block.steam_mixer;

import com.simibubi.create.content.kinetics.mixer.MechanicalMixerBlockEntity;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;

import dev.obnedor.steam_letters.api.machine.ISteamBasinMachine;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.config.common.SteamMixerConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class SteamMixerBlockEntity extends MechanicalMixerBlockEntity implements ISteamBasinMachine {
    /**
     * Never null; an empty tank is FluidStack.EMPTY.
     */
    private FluidStack steam = FluidStack.EMPTY;

    /**
     * Built once during construction. It is the object every face receives through the capability
     * registered below.
     */
    private IFluidHandler steamCapability = steamFluidHandler();

    public SteamMixerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        appendSteamGoggle(tooltip);
        // True is returned so the tooltip appears even if the mixer itself adds no lines.
        return true;
    }

    @Override
    public FluidStack getSteamStack() {
        return steam;
    }

    @Override
    public void setSteamStack(FluidStack stack) {
        // Captured before the field is replaced so notifySteamChanged sees the change from old to
        // new.
        int previous = steam.getAmount();
        // Copies the incoming stack so later changes by the caller do not reach the tank.
        steam = stack.isEmpty() ? FluidStack.EMPTY : stack.copy();
        setChanged();
        notifySteamChanged(previous);
    }

    @Override
    public int getSteamCapacity() {
        return SteamMixerConfig.STEAM_CAPACITY.get();
    }

    @Override
    public int getSteamConsumption() {
        return SteamMixerConfig.STEAM_CONSUMPTION.get();
    }

    @Override
    public int getParallelCount() {
        return SteamMixerConfig.STEAM_MIXER_PARALLEL.get();
    }

    @Override
    protected boolean updateBasin() {
        // While steam is short the mixer does not look for or start basin recipes.
        if (!hasEnoughSteam()) return false;
        return super.updateBasin();
    }

    @Override
    public boolean continueWithPreviousRecipe() {
        // Stops a running chain of recipes as soon as steam drops below what is needed.
        if (!hasEnoughSteam()) return false;
        return super.continueWithPreviousRecipe();
    }

    @Override
    public Recipe<?> getBasinRecipe() {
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
        // The applied count is not needed here; this only awards the processed-recipe trigger when
        // one exists.
        getProcessedRecipeTrigger().ifPresent(this::award);
    }

    @Override
    public void applyBasinRecipe() {
        // An inherited class method would take precedence over the interface default, so the steam
        // basin version is chosen explicitly.
        ISteamBasinMachine.super.applyBasinRecipe();
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The direction argument is ignored, so all sides share one handler.
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                SlBlockEntities.STEAM_MIXER.get(),
                (blockEntity, direction) -> blockEntity.steamCapability
        );
    }

    @Override
    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // The key is omitted when empty, and read restores EMPTY in that case.
        if (!steam.isEmpty()) {
            tag.put("Steam", steam.save(registries));
        }
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // An absent tag reads as an empty compound, which parses to FluidStack.EMPTY.
        this.steam = FluidStack.parseOptional(registries, tag.getCompound("Steam"));
    }
}
