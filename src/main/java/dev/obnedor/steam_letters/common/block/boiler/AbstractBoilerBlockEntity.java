/*
 * Base for block entities that turn water into steam on each server tick, at a rate set by the
 * engine spec and the subclass's efficiency. Water goes into the input tank. Steam comes out of
 * the output tank, ordinary or superheated depending on the heat source directly below, and both
 * tanks share the spec's capacity. Fractional output builds up in pending until a whole unit can
 * be made, using one unit of water per unit of steam. Clients are re-synced when either tank's
 * amount crosses a multiple of 250.
 */
package dev.obnedor.steam_letters.common.block.boiler;

import static net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction.EXECUTE;
import static net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction.SIMULATE;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dev.obnedor.steam_letters.api.machine.ISteamEngineBlock;
import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.api.machine.heat.IHeatSource;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.config.common.SteamBoilerConfig;
import dev.obnedor.steam_letters.config.common.SteamConfig;

import java.util.List;

import javax.annotation.Nullable;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public abstract class AbstractBoilerBlockEntity extends SmartBlockEntity {
  public static final int TANK_INPUT = 0;
  public static final int TANK_OUTPUT = 1;

  private static final String NBT_INPUT_TANK = "InputTank";
  private static final String NBT_OUTPUT_TANK = "OutputTank";
  private static final String NBT_PENDING = "Pending";
  private static final String NBT_PRODUCING_SUPERHEATED = "ProducingSuperheated";

  @Getter
  protected final SteamEngineSpec spec;
  @Getter
  private final BoilerFluidTank inputTank;
  @Getter
  private final BoilerFluidTank outputTank;

  protected IFluidHandler fluidCapability;
  /**
   * Steam earned but not yet produced. It is saved to NBT so that progress below one unit survives
   * a reload.
   */
  private double pending;
  /**
   * Tank amounts at the last client sync, compared in bands of 250 by syncClientFluid.
   */
  private int syncedInput;
  private int syncedOutput;
  /**
   * The steam kind produced last tick. A change resets pending, so progress on one kind is not
   * spent on the other.
   */
  private boolean producingSuperheated;

  protected AbstractBoilerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    super(type, pos, state);
    // The block must implement ISteamEngineBlock, and its spec supplies the capacity and
    // production rate.
    spec = ((ISteamEngineBlock) state.getBlock()).getEngineSpec();
    int capacity = spec.getCapacity();
    // The input accepts only water-tagged fluids and the output only the configured steam fluids.
    // Both tanks hold the spec's capacity.
    inputTank = new BoilerFluidTank(this, capacity, BoilerFluidTank::isWater);
    outputTank = new BoilerFluidTank(this, capacity, this::isOutputSteam);
    fluidCapability = createFluidHandler();
  }

  @Override
  public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
  }

  @Override
  public void tick() {
    super.tick();
    // Production and syncing run only on the server. Clients receive tank contents through
    // sendData.
    if (level == null || level.isClientSide()) {
      return;
    }

    tickProduction();
    syncClientFluid();
  }

  private void syncClientFluid() {
    int input = inputTank.getFluidAmount();
    int output = outputTank.getFluidAmount();
    // Integer division bands the amounts by 250. Going from 240 to 260 moves from band 0 to band 1
    // and sends an update, while going from 260 to 490 stays in band 1 and sends nothing.
    if (input / 250 == syncedInput / 250 && output / 250 == syncedOutput / 250) {
      return;
    }
    syncedInput = input;
    syncedOutput = output;
    sendData();
  }

  private void tickProduction() {
    double efficiency = getCurrentEfficiency();
    double production = spec.getProduction();
    boolean superheated = efficiency > 0 && production > 0 && isSuperheated();
    if (superheated != producingSuperheated) {
      producingSuperheated = superheated;
      pending = 0;
      setChanged();
    }

    // With no efficiency or no rate there is nothing to accumulate. Clearing pending stops old
    // progress from releasing later.
    if (efficiency <= 0 || production <= 0) {
      pending = 0;
      return;
    }

    if (superheated) {
      // Ordinary steam left in the output is converted or removed before superheated steam is
      // made, so the tank can accept the new fluid.
      clearNormalSteamFromOutput();
    }

    double produced = production * efficiency;
    if (superheated) {
      produced *= SteamBoilerConfig.getSuperheatedProductionMultiplier(getRawHeatPercent());
    }
    pending += produced;

    // Only whole units are produced. With production 0.3 and efficiency 1, pending reaches 1.2 on
    // the fourth tick, so requested is 1 and 0.2 is left after the fill.
    int requested = (int) Math.floor(pending);
    if (requested <= 0) {
      return;
    }

    FluidStack steam = createOutputSteam(requested, superheated);
    // An unconfigured steam fluid gives an empty stack, so production stops and pending is
    // cleared.
    if (steam.isEmpty()) {
      pending = 0;
      return;
    }

    // Both tanks are simulated first so that the executed drain and fill use the same amount,
    // limited by the water on hand and the free output space.
    FluidStack drained = inputTank.drain(requested, SIMULATE);
    int accepted = outputTank.fill(steam, SIMULATE);
    int producible = Math.min(drained.getAmount(), accepted);
    if (producible <= 0) {
      // If the output holds the other steam kind, the water that would have been used is drained
      // anyway, no steam is made, and pending resets.
      if (outputHoldsOtherSteam(superheated)) {
        int wasted = drained.getAmount();
        if (wasted > 0) {
          inputTank.drain(wasted, EXECUTE);
        }
        pending = 0;
        return;
      }

      // Otherwise, when there is no water or the output is full of the same steam, pending is
      // capped at one tick's output so it does not pile up while production is blocked.
      pending = Math.min(pending, produced);
      return;
    }

    FluidStack used = inputTank.drain(producible, EXECUTE);
    outputTank.fill(createOutputSteam(used.getAmount(), superheated), EXECUTE);
    // pending drops by the water actually drained, so a short drain leaves the remainder for later
    // ticks.
    pending -= used.getAmount();
  }

  /**
   * Returns true only when the output holds a fluid other than the steam kind now being made. An
   * unconfigured expected fluid counts as no conflict.
   */
  private boolean outputHoldsOtherSteam(boolean superheatedProduction) {
    FluidStack stored = outputTank.getFluid();
    if (stored.isEmpty()) {
      return false;
    }

    Fluid expected = superheatedProduction
        ? SteamConfig.getOutputSuperheatedSteamFluid()
        : SteamConfig.getOutputSteamFluid();
    if (expected == null) {
      return false;
    }

    return stored.getFluid() != expected;
  }

  protected FluidStack createOutputSteam(int amount, boolean superheated) {
    return superheated ? createSuperheatedSteam(amount) : createSteam(amount);
  }

  /**
   * Superheated steam is left alone. Other steam is either replaced by the same amount of
   * superheated steam or drained away, depending on DO_OVERHEATED_STEAM_REPLACE.
   */
  private void clearNormalSteamFromOutput() {
    FluidStack stored = outputTank.getFluid();
    if (stored.isEmpty()) {
      return;
    }

    Fluid superheated = SteamConfig.getOutputSuperheatedSteamFluid();
    if (superheated == null || stored.getFluid() == superheated) {
      return;
    }

    int amount = stored.getAmount();
    if (SteamConfig.DO_OVERHEATED_STEAM_REPLACE.get()) {
      outputTank.setFluid(new FluidStack(superheated, amount));
      setChanged();
    } else {
      outputTank.drain(amount, EXECUTE);
    }
  }

  /**
   * Returns the heat of the source below as a percentage of its maximum; for example, heat 300 of
   * a maximum of 600 gives 50. With no source or a non-positive maximum, the result is 0.
   */
  protected double getRawHeatPercent() {
    IHeatSource source = getHeatSource();
    if (source == null) {
      return 0;
    }

    double maxHeat = source.getMaxHeat();
    if (maxHeat <= 0) {
      return 0;
    }

    return source.getHeat() / maxHeat * 100;
  }

  protected boolean isSuperheated() {
    IHeatSource source = getHeatSource();
    return source != null && source.isSuperheated();
  }

  protected abstract double getCurrentEfficiency();

  protected FluidStack createSteam(int amount) {
    Fluid fluid = SteamConfig.getOutputSteamFluid();
    return fluid == null ? FluidStack.EMPTY : new FluidStack(fluid, amount);
  }

  protected FluidStack createSuperheatedSteam(int amount) {
    Fluid fluid = SteamConfig.getOutputSuperheatedSteamFluid();
    return fluid == null ? FluidStack.EMPTY : new FluidStack(fluid, amount);
  }

  protected boolean isOutputSteam(FluidStack stack) {
    if (stack.isEmpty()) {
      return false;
    }

    Fluid fluid = stack.getFluid();
    Fluid steam = SteamConfig.getOutputSteamFluid();
    if (steam != null && fluid == steam) {
      return true;
    }

    Fluid superheated = SteamConfig.getOutputSuperheatedSteamFluid();
    return superheated != null && fluid == superheated;
  }

  @Nullable
  protected IHeatSource getHeatSource() {
    if (level == null) {
      return null;
    }

    // Only a block entity directly beneath that implements IHeatSource counts as the heat source.
    BlockEntity below = level.getBlockEntity(worldPosition.below());
    return below instanceof IHeatSource source ? source : null;
  }

  protected IFluidHandler createFluidHandler() {
    return new BoilerFluidHandler(this);
  }

  public static void registerCapabilities(RegisterCapabilitiesEvent event) {
    // This overload registers only the solar boiler type. Other types go through the generic
    // overload.
    registerCapabilities(event, SlBlockEntities.SOLAR_BOILER.get());
  }

  public static <T extends AbstractBoilerBlockEntity> void registerCapabilities(RegisterCapabilitiesEvent event,
                                                                                 BlockEntityType<T> type) {
    // The lambda ignores direction, so every side gets the same handler.
    event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, type,
        (blockEntity, direction) -> blockEntity.fluidCapability);
  }

  @Override
  protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
    super.write(tag, registries, clientPacket);
    tag.put(NBT_INPUT_TANK, inputTank.writeToNBT(registries, new CompoundTag()));
    tag.put(NBT_OUTPUT_TANK, outputTank.writeToNBT(registries, new CompoundTag()));
    tag.putDouble(NBT_PENDING, pending);
    tag.putBoolean(NBT_PRODUCING_SUPERHEATED, producingSuperheated);
  }

  @Override
  protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
    super.read(tag, registries, clientPacket);
    // Each tank is read only when its tag exists, so a missing tag keeps the current contents. A
    // missing pending value or flag reads as 0 or false.
    if (tag.contains(NBT_INPUT_TANK)) {
      inputTank.readFromNBT(registries, tag.getCompound(NBT_INPUT_TANK));
    }
    if (tag.contains(NBT_OUTPUT_TANK)) {
      outputTank.readFromNBT(registries, tag.getCompound(NBT_OUTPUT_TANK));
    }
    pending = tag.getDouble(NBT_PENDING);
    producingSuperheated = tag.getBoolean(NBT_PRODUCING_SUPERHEATED);
  }
}
