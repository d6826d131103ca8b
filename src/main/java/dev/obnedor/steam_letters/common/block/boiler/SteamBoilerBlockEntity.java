/*
 * Runs a steam boiler on top of a fluid-tank multiblock: water sits in the inherited tank
 * inventory and steam in a second tank of matching capacity. On the server only the controller
 * produces. A boiler narrower than two blocks reads the heat source directly below it, while a
 * wider one counts burners under its whole footprint every five ticks and turns them into a boiler
 * level. Each tick's output adds to a fractional accumulator, and whole millibuckets are moved
 * from water to steam. Clients only ease a gauge, and every part of the multiblock exposes the
 * controller's fluid handler.
 */
package dev.obnedor.steam_letters.common.block.boiler;

import com.simibubi.create.api.boiler.BoilerHeater;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.foundation.fluid.SmartFluidTank;

import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.api.machine.ISteamEngineBlock;
import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.api.machine.heat.IHeatSource;
import dev.obnedor.steam_letters.client.lang.SlLang;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.config.common.SteamBoilerConfig;
import dev.obnedor.steam_letters.config.common.SteamConfig;
import dev.obnedor.steam_letters.tags.SlFluidTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Getter;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.Nullable;

public class SteamBoilerBlockEntity extends FluidTankBlockEntity
{
    public static final int TANK_WATER = 0;
    public static final int TANK_STEAM = 1;

    public static final int DEFAULT_CAPACITY = 10_000;
    public static final double DEFAULT_PRODUCTION = 12;
    public static final List<BlockEntityType<SteamBoilerBlockEntity>> DYNAMIC_TYPES = new ArrayList<>();

    /**
     * TankContent is only read here, before super.read, so the water can be reloaded after
     * resizing. The other keys are written only by a controller, so a non-controller reads the
     * defaults of false and zero.
     */
    private static final String NBT_STEAM_TANK = "SteamTank";
    private static final String NBT_TANK_CONTENT = "TankContent";
    private static final String NBT_PENDING = "Pending";
    private static final String NBT_COMPONENT = "SteamComponent";
    private static final String NBT_SUPERHEATED = "Superheated";
    private static final String NBT_LEVEL = "BoilerLevel";
    private static final String NBT_BURNERS = "Burners";
    private static final String NBT_NORMAL_BURNERS = "NormalBurners";

    /**
     * Caps boilerLevel and serves as the gauge divisor; the goggle tooltip prints the same 18 as a
     * literal.
     */
    public static final double MAX_LEVEL = 18.0;
    /**
     * Each four tank blocks allow one level, so a 2x2x2 boiler of 8 blocks can reach at most level
     * 2 however many burners sit below it.
     */
    private static final double BLOCKS_PER_LEVEL = 4.0;
    /**
     * A width at or above this switches from single-source mode to burner counting.
     */
    public static final int MIN_WIDTH = 2;
    private static final int HEAT_SAMPLE_RATE = 5;
    /**
     * BoilerHeater values at or above this count as superheated burners; values strictly between
     * zero and this count as normal burners.
     */
    private static final float SUPERHEATED_HEAT = 2.0f;
    /**
     * Fraction of the remaining distance the client gauge moves each tick.
     */
    private static final float GAUGE_LERP = 0.25f;

    /**
     * Kept separate from the inherited water tank; applyFluidTankSize always gives both tanks the
     * same capacity.
     */
    @Getter
    private final SmartFluidTank steamTank;
    /**
     * Built once per block entity, but getBoilerHandler hands out the controller's instance, so
     * fluid I/O on any part reaches the controller.
     */
    private final IFluidHandler boilerHandler;
    /**
     * Only set through setComponent. In multiblock mode superheated output needs this flag plus at
     * least one superheated burner.
     */
    private boolean hasComponent;
    /**
     * The kind of steam currently produced; each change zeroes pending so a remainder of one kind
     * is never paid out as the other.
     */
    private boolean superheated;
    /**
     * Fractional millibuckets carried between ticks; only its floor is moved into the steam tank.
     */
    private double pending;
    @Getter
    private int superheatedBurners;
    private int normalBurners;
    @Getter
    private double boilerLevel;
    /**
     * Tank size at the last burner scan, so a resize alone forces the level to be recalculated.
     */
    private int sampledSize;
    /**
     * Client-side only: the eased gauge and its value on the previous tick, used for partial-tick
     * interpolation.
     */
    private float gauge;
    private float previousGauge;

    public SteamBoilerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
    {
        super(type, pos, state);
        this.window = false;
        // Both tanks start at one block's capacity from the block's engine spec;
        // applyFluidTankSize scales them once the multiblock size is known.
        this.steamTank = new SteamTank(this.spec().getCapacity(), this::onSteamChanged);
        this.boilerHandler = new SteamBoilerTankHandler(this);
    }

    @Override
    protected SmartFluidTank createInventory()
    {
        // Supplies the water tank as the inherited tankInventory, with changes reported through
        // the parent's fluid-change callback.
        return new WaterTank(this.spec().getCapacity(), this::onFluidStackChanged);
    }

    @Override
    public void tick()
    {
        // The parent's multiblock tank logic runs first, so width and controller state are current
        // before production reads them.
        super.tick();

        if (this.level == null)
        {
            return;
        }

        if (this.level.isClientSide())
        {
            // Clients only animate the gauge; all fluid movement is server-side.
            this.tickGauge();
            return;
        }

        // Only the controller holds the tanks that matter; other parts delegate to it.
        if (!this.isController())
        {
            return;
        }

        if (!this.isMultiBlock())
        {
            this.tickLegacyProduction();

            return;
        }

        // Burner scans run every fifth game tick, while production still runs every tick on the
        // last sampled level.
        if (this.level.getGameTime() % HEAT_SAMPLE_RATE == 0)
        {
            this.updateHeatLevel();
        }

        this.tickProduction();
    }

    public void applyFluidTankSize(int blocks)
    {
        // Capacity per tank is blocks times one block's spec capacity; with a capacity C, 8 blocks
        // give 8C each. A negative count clamps to an empty capacity.
        int capacity = Math.max(0, blocks) * this.spec().getCapacity();

        this.tankInventory.setCapacity(capacity);
        this.steamTank.setCapacity(capacity);
        // Shrinking a tank below its contents drops the excess instead of leaving an overfilled
        // tank.
        discardOverflow(this.tankInventory);
        discardOverflow(this.steamTank);
        this.forceFluidLevelUpdate = true;
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider provider, boolean clientPacket)
    {
        // Taken before super.read so the water can be reloaded against the full resized capacity
        // once applyFluidTankSize has run.
        CompoundTag tankContent = tag.getCompound(NBT_TANK_CONTENT);

        super.read(tag, provider, clientPacket);
        this.applyFluidTankSize(this.getTotalTankSize());

        if (!tankContent.isEmpty())
        {
            this.tankInventory.readFromNBT(provider, tankContent);
        }

        if (tag.contains(NBT_STEAM_TANK))
        {
            // Only controllers write this key, so other parts keep an empty steam tank.
            this.steamTank.readFromNBT(provider, tag.getCompound(NBT_STEAM_TANK));
        }

        this.hasComponent = tag.getBoolean(NBT_COMPONENT);
        this.superheated = tag.getBoolean(NBT_SUPERHEATED);
        this.pending = tag.getDouble(NBT_PENDING);
        this.boilerLevel = tag.getDouble(NBT_LEVEL);
        this.superheatedBurners = tag.getInt(NBT_BURNERS);
        this.normalBurners = tag.getInt(NBT_NORMAL_BURNERS);
    }

    @Override
    public void write(CompoundTag tag, HolderLookup.Provider provider, boolean clientPacket)
    {
        // Non-controllers still persist the inherited tank data, but none of the boiler state.
        super.write(tag, provider, clientPacket);

        if (!this.isController())
        {
            return;
        }

        tag.put(NBT_STEAM_TANK, this.steamTank.writeToNBT(provider, new CompoundTag()));
        tag.putBoolean(NBT_COMPONENT, this.hasComponent);
        tag.putBoolean(NBT_SUPERHEATED, this.superheated);
        tag.putDouble(NBT_PENDING, this.pending);
        tag.putDouble(NBT_LEVEL, this.boilerLevel);
        tag.putInt(NBT_BURNERS, this.superheatedBurners);
        tag.putInt(NBT_NORMAL_BURNERS, this.normalBurners);
    }

    /**
     * Forces an immediate burner rescan outside the five-tick cadence; calls on non-controller
     * parts do nothing.
     */
    public void updateBoilerState()
    {
        if (!this.isController())
        {
            return;
        }

        this.updateHeatLevel();
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event)
    {
        // Registers the default boiler type; the overload below lets other boiler block entity
        // types share the same provider.
        registerCapabilities(event, SlBlockEntities.STEAM_BOILER.get());
    }

    public static void registerCapabilities(
        RegisterCapabilitiesEvent event,
        BlockEntityType<? extends SteamBoilerBlockEntity> type)
    {
        event.registerBlockEntity(
            Capabilities.FluidHandler.BLOCK,
            type,
            (blockEntity, direction) -> blockEntity == null ? null : blockEntity.getBoilerHandler());
    }

    public IFluidHandler getBoilerHandler()
    {
        SteamBoilerBlockEntity controller = this.getControllerBoiler();

        // A boiler with no controller, or that is the controller, serves its own handler.
        if (controller == null || controller == this)
        {
            return this.boilerHandler;
        }

        return controller.boilerHandler;
    }

    public SmartFluidTank getWaterTank()
    {
        // Returns null if the inherited inventory is not a SmartFluidTank.
        return this.tankInventory instanceof SmartFluidTank tank ? tank : null;
    }

    public boolean hasComponent()
    {
        return this.hasComponent;
    }

    public void setComponent(boolean component)
    {
        this.hasComponent = component;
        // Marks the chunk dirty and syncs to clients so the goggle tooltip shows the new state.
        this.setChanged();
        this.sendData();
    }

    public boolean isSuperheatedOutput()
    {
        return this.superheated;
    }

    /**
     * Multiblock rate is boilerLevel times the spec's large production, e.g. level 3 with a large
     * production of 10 gives 30 mB/t. Otherwise it is base production times the heat efficiency,
     * multiplied again by the config factor when the stored superheated flag is set.
     */
    public double getProductionRate()
    {
        if (this.isMultiBlock())
        {
            return this.boilerLevel * this.spec().getLargeProduction();
        }

        double production = this.spec().getProduction() * this.getLegacyEfficiency();

        if (this.superheated)
        {
            production *= SteamBoilerConfig.getSuperheatedProductionMultiplier(this.getLegacyHeatPercent());
        }

        return production;
    }

    private SteamEngineSpec spec()
    {
        // Casts the block, so every block using this entity must implement ISteamEngineBlock or
        // this throws.
        return ((ISteamEngineBlock) this.getBlockState().getBlock()).getEngineSpec();
    }

    private void onSteamChanged(FluidStack stack)
    {
        this.setChanged();
    }

    private boolean isMultiBlock()
    {
        return this.width >= MIN_WIDTH;
    }

    public float getGaugeValue(float partialTicks)
    {
        // Blends last and current gauge by partialTicks so the renderer moves smoothly between
        // ticks.
        return Mth.lerp(partialTicks, this.previousGauge, this.gauge);
    }

    private float getGaugeTarget()
    {
        if (!this.isMultiBlock())
        {
            return 0.0f;
        }

        // Level over 18, clamped to 0..1; level 9 gives 0.5. Single-width boilers always target 0.
        return (float) Mth.clamp(this.boilerLevel / MAX_LEVEL, 0, 1);
    }

    private void tickGauge()
    {
        this.previousGauge = this.gauge;
        // Exponential easing: from 0 toward 0.5 the gauge reads 0.125, then 0.21875, closing a
        // quarter of the gap each tick.
        this.gauge += (this.getGaugeTarget() - this.gauge) * GAUGE_LERP;
    }

    @Nullable
    private IHeatSource getHeatSource()
    {
        if (this.level == null)
        {
            return null;
        }

        // Only the block entity directly below the boiler's own position is checked, and only if
        // it implements IHeatSource.
        BlockEntity below = this.level.getBlockEntity(this.worldPosition.below());

        if (below instanceof IHeatSource source)
        {
            return source;
        }

        return null;
    }

    private double getLegacyHeatPercent()
    {
        IHeatSource source = this.getHeatSource();

        if (source == null)
        {
            return 0.0;
        }

        double maxHeat = source.getMaxHeat();

        // Guards the division: a source with no positive maximum reports 0%.
        if (maxHeat <= 0.0)
        {
            return 0.0;
        }

        // Heat as a percentage of maximum, e.g. 300 of 400 gives 75.
        return source.getHeat() / maxHeat * 100.0;
    }

    private boolean isLegacySuperheated()
    {
        IHeatSource source = this.getHeatSource();

        return source != null && source.isSuperheated();
    }

    private double getLegacyEfficiency()
    {
        IHeatSource source = this.getHeatSource();

        if (source == null)
        {
            return 0.0;
        }

        // Uses the source's own heat ratio, scaled to a percent, and lets the config map it to an
        // efficiency; no source means zero efficiency.
        return SteamBoilerConfig.getEfficiency(source.getHeatRatio() * 100.0);
    }

    private void tickLegacyProduction()
    {
        double efficiency = this.getLegacyEfficiency();
        double production = this.spec().getProduction();
        // Superheated output is requested only when something would be produced and the source
        // below reports superheated.
        boolean wantSuperheated = efficiency > 0.0 && production > 0.0 && this.isLegacySuperheated();

        if (wantSuperheated != this.superheated)
        {
            this.superheated = wantSuperheated;
            this.pending = 0.0;
            this.setChanged();
            this.sendData();
        }

        // Nothing is produced without heat or base production, and the remainder is dropped rather
        // than saved.
        if (efficiency <= 0.0 || production <= 0.0)
        {
            this.pending = 0.0;
            return;
        }

        if (wantSuperheated)
        {
            // Leftover normal steam is converted or emptied so the tank can accept superheated
            // steam.
            this.clearNormalSteamFromOutput();
        }

        double produced = production * efficiency;

        if (wantSuperheated)
        {
            produced *= SteamBoilerConfig.getSuperheatedProductionMultiplier(this.getLegacyHeatPercent());
        }

        this.pending += produced;

        // With production 12 and efficiency 0.55, pending grows 6.6 per tick: 6 mB move on the
        // first tick leaving 0.6, then 7.2 gives 7.
        int requested = (int) Math.floor(this.pending);

        if (requested <= 0)
        {
            return;
        }

        FluidStack target = this.getOutputSteam(requested);

        // The config yields no fluid for this kind of steam, so the accumulated amount is dropped.
        if (target.isEmpty())
        {
            this.pending = 0.0;
            return;
        }

        int drained = this.tankInventory.drain(requested, IFluidHandler.FluidAction.SIMULATE).getAmount();
        int accepted = this.steamTank.fill(target, IFluidHandler.FluidAction.SIMULATE);
        // Both simulations bound the transfer: no more than the water present and no more than the
        // steam tank accepts.
        int producible = Math.min(drained, accepted);

        if (producible <= 0)
        {
            // Output blocked by the other kind of steam: the water is still boiled off
            if (this.outputHoldsOtherSteam(wantSuperheated))
            {
                this.tankInventory.drain(drained, IFluidHandler.FluidAction.EXECUTE);
                this.pending = 0.0;

                return;
            }

            // While blocked, pending is held to one tick's output so it cannot build up and burst
            // out later.
            this.pending = Math.min(this.pending, produced);

            return;
        }

        this.tankInventory.drain(producible, IFluidHandler.FluidAction.EXECUTE);
        this.steamTank.fill(target.copyWithAmount(producible), IFluidHandler.FluidAction.EXECUTE);
        this.pending -= producible;
    }

    private boolean outputHoldsOtherSteam(boolean superheatedProduction)
    {
        FluidStack stored = this.steamTank.getFluid();

        if (stored.isEmpty())
        {
            return false;
        }

        // Asks the config which fluid the current kind would produce and compares it with what is
        // stored, including components.
        FluidStack expected = SteamConfig.getOutputSteam(stored.getAmount(), superheatedProduction);

        return !expected.isEmpty() && !FluidStack.isSameFluidSameComponents(stored, expected);
    }

    private void clearNormalSteamFromOutput()
    {
        FluidStack stored = this.steamTank.getFluid();

        if (stored.isEmpty())
        {
            return;
        }

        FluidStack superheated = SteamConfig.getOutputSteam(stored.getAmount(), true);

        if (superheated.isEmpty() || FluidStack.isSameFluidSameComponents(stored, superheated))
        {
            return;
        }

        // The config chooses between converting the stored steam in place at the same amount and
        // voiding it.
        if (SteamConfig.DO_OVERHEATED_STEAM_REPLACE.get())
        {
            this.steamTank.setFluid(superheated);
            this.setChanged();

            return;
        }

        this.steamTank.drain(stored.getAmount(), IFluidHandler.FluidAction.EXECUTE);
    }

    private void updateHeatLevel()
    {
        int hot = 0;
        int normal = 0;

        // Only multiblocks are scanned; narrower boilers end with zero counts and level 0.
        if (this.width >= MIN_WIDTH)
        {
            BlockPos base = this.worldPosition.below();

            // Offsets run 0..width-1 on x and z from the block below the controller, so the scan
            // covers the footprint only when the controller sits at its lowest x and z corner.
            for (int x = 0; x < this.width; x++)
            {
                for (int z = 0; z < this.width; z++)
                {
                    // Each position counts at most once, and superheated takes precedence over
                    // normal.
                    if (this.isSuperheatedHeat(base.offset(x, 0, z)))
                    {
                        hot++;
                    }
                    else if (this.isNormalHeat(base.offset(x, 0, z)))
                    {
                        normal++;
                    }
                }
            }
        }

        int size = this.getTotalTankSize();

        // When nothing changed the method returns early, avoiding a needless save and client sync.
        if (hot == this.superheatedBurners &&
            normal == this.normalBurners &&
            size == this.sampledSize)
        {
            return;
        }

        this.superheatedBurners = hot;
        this.normalBurners = normal;
        this.sampledSize = size;
        this.boilerLevel = this.calculateLevel(hot, normal);
        this.setChanged();
        this.sendData();
    }

    private boolean isSuperheatedHeat(BlockPos pos)
    {
        BlockState state = this.level.getBlockState(pos);
        // A negative result means no heater matched, so the check falls back to the blaze burner
        // heat level, where only SEETHING counts as superheated.
        float heat = BoilerHeater.findHeat(this.level, pos, state);

        if (heat >= 0.0f)
        {
            return heat >= SUPERHEATED_HEAT;
        }

        return BlazeBurnerBlock.getHeatLevelOf(state) == BlazeBurnerBlock.HeatLevel.SEETHING;
    }

    private boolean isNormalHeat(BlockPos pos)
    {
        BlockState state = this.level.getBlockState(pos);
        float heat = BoilerHeater.findHeat(this.level, pos, state);

        if (heat >= 0.0f)
        {
            // Active heat below SUPERHEATED_HEAT counts as a normal burner; passive heat (0) does
            // not.
            return heat > 0.0f && heat < SUPERHEATED_HEAT;
        }

        // Without a registered heater, a blaze burner that is FADING or KINDLED counts as a normal
        // burner.
        BlazeBurnerBlock.HeatLevel heatLevel = BlazeBurnerBlock.getHeatLevelOf(state);
        return heatLevel == BlazeBurnerBlock.HeatLevel.FADING || heatLevel == BlazeBurnerBlock.HeatLevel.KINDLED;
    }

    private double calculateLevel(int hot, int normal)
    {
        // Without a superheated burner the level is zero, however many normal burners there are.
        if (hot <= 0)
        {
            return 0.0;
        }

        // Each superheated burner adds two and each normal burner subtracts one. With 3
        // superheated, 1 normal and 32 tank blocks, heat is 5, the size cap is 8, so the level is
        // 5.
        double heat = hot * 2.0 - normal;

        if (heat <= 0.0)
        {
            return 0.0;
        }

        double bySize = this.getTotalTankSize() / BLOCKS_PER_LEVEL;

        return Math.min(Math.min(heat, bySize), MAX_LEVEL);
    }

    private void tickProduction()
    {
        // No level means no output; the remainder is discarded instead of kept for later.
        if (this.boilerLevel <= 0.0)
        {
            this.pending = 0.0;

            return;
        }

        // Unlike single-width mode, superheated output depends on the component flag and the
        // burner count, not on heat read this tick.
        boolean wantSuperheated = this.hasComponent && this.superheatedBurners > 0;

        if (wantSuperheated != this.superheated)
        {
            this.superheated = wantSuperheated;
            this.pending = 0.0;
            this.setChanged();
            this.sendData();
        }

        double produced = this.getProductionRate();

        this.pending += produced;

        int requested = (int) Math.floor(this.pending);

        if (requested <= 0)
        {
            return;
        }

        FluidStack water = this.tankInventory.getFluid();
        // Free space is checked before any steam is replaced, so a full tank stalls production.
        int room = this.steamTank.getCapacity() - this.steamTank.getFluidAmount();

        if (water.isEmpty() || room <= 0)
        {
            // Stalled production keeps at most one tick's output in pending, and no water is
            // consumed here.
            this.pending = Math.min(this.pending, produced);

            return;
        }

        FluidStack target = this.getOutputSteam(requested);

        if (target.isEmpty())
        {
            this.pending = 0.0;

            return;
        }

        // Mismatched stored steam is converted or emptied first so the simulated fill below is not
        // refused over fluid type.
        this.replaceOtherSteam(target);

        int accepted = this.steamTank.fill(target, IFluidHandler.FluidAction.SIMULATE);
        // The transfer is bounded by accepted fill, free room and available water together.
        int usable = Math.min(Math.min(accepted, room), water.getAmount());

        if (usable <= 0)
        {
            this.pending = Math.min(this.pending, produced);

            return;
        }

        this.tankInventory.drain(usable, IFluidHandler.FluidAction.EXECUTE);
        this.steamTank.fill(target.copyWithAmount(usable), IFluidHandler.FluidAction.EXECUTE);
        this.pending -= usable;
    }

    private void replaceOtherSteam(FluidStack target)
    {
        FluidStack stored = this.steamTank.getFluid();

        if (stored.isEmpty() || FluidStack.isSameFluidSameComponents(stored, target))
        {
            return;
        }

        if (SteamConfig.DO_OVERHEATED_STEAM_REPLACE.get())
        {
            // Keeps the stored amount but swaps in the target fluid, so no steam is lost in the
            // conversion.
            this.steamTank.setFluid(target.copyWithAmount(stored.getAmount()));
            this.setChanged();

            return;
        }

        this.steamTank.drain(stored.getAmount(), IFluidHandler.FluidAction.EXECUTE);
    }

    private FluidStack getOutputSteam(int amount)
    {
        return SteamConfig.getOutputSteam(amount, this.superheated);
    }

    private static void discardOverflow(FluidTank tank)
    {
        // A tank holding 25000 mB after shrinking to 20000 drains 5000; a tank within capacity is
        // left alone.
        int overflow = tank.getFluidAmount() - tank.getCapacity();

        if (overflow <= 0)
        {
            return;
        }

        tank.drain(overflow, IFluidHandler.FluidAction.EXECUTE);
    }

    public static boolean isSteamStack(FluidStack stack)
    {
        if (stack.isEmpty())
        {
            return false;
        }

        // Matches either steam tag on the fluid's default state; an empty stack is never steam.
        return stack.getFluid().defaultFluidState().is(SlFluidTags.STEAM) ||
               stack.getFluid().defaultFluidState().is(SlFluidTags.SUPERHEATED_STEAM);
    }

    public SteamBoilerBlockEntity getControllerBoiler()
    {
        FluidTankBlockEntity controller = this.getControllerBE();

        // Returns null when there is no controller or it is not a boiler.
        if (controller instanceof SteamBoilerBlockEntity boiler)
        {
            return boiler;
        }

        return null;
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking)
    {
        SlLang.lang()
            .add(Component.translatable(this.getBlockState().getBlock().getDescriptionId()))
            .style(ChatFormatting.GRAY)
            .forGoggles(tooltip);

        // Every value below is read from the controller, so any part shows the whole boiler's
        // state.
        SteamBoilerBlockEntity boiler = this.getControllerBoiler();

        if (boiler == null)
        {
            // Returns true even when only the block name was added.
            return true;
        }

        if (!boiler.isMultiBlock())
        {
            appendLegacyTooltip(tooltip, boiler);

            return true;
        }

        goggleLine(tooltip, SlTranKeys.GOGGLE_STEAM_BOILER_SIZE,
            Component.literal(boiler.width + " x " + boiler.width + " x " + boiler.height)
                .withStyle(ChatFormatting.AQUA));
        goggleLine(tooltip, SlTranKeys.GOGGLE_STEAM_BOILER_LEVEL,
            Component.literal(((int) Math.floor(boiler.boilerLevel)) + " / 18")
                .withStyle(boiler.boilerLevel > 0.0 ? ChatFormatting.GOLD : ChatFormatting.DARK_GRAY));
        goggleLine(tooltip, SlTranKeys.GOGGLE_BOILER_STEAM_OUTPUT_RATE,
            Component.literal(formatNumber(boiler.getProductionRate()) + " mB/t")
                .withStyle(boiler.getProductionRate() > 0.0 ? ChatFormatting.AQUA : ChatFormatting.DARK_GRAY));
        goggleLine(tooltip, SlTranKeys.GOGGLE_BOILER_WATER_STORED,
            Component.literal(boiler.tankInventory.getFluidAmount() + " / " + boiler.tankInventory.getCapacity() + " mB")
                .withStyle(ChatFormatting.AQUA));
        goggleLine(tooltip, SlTranKeys.GOGGLE_STEAM_BOILER_STEAM,
            Component.literal(boiler.steamTank.getFluidAmount() + " / " + boiler.steamTank.getCapacity() + " mB")
                .withStyle(ChatFormatting.AQUA));
        goggleLine(
            tooltip,
            SlTranKeys.GOGGLE_STEAM_BOILER_SUPERHEATED,
            SlLang.translateDirect(boiler.hasComponent
                ? SlTranKeys.GOGGLE_STEAM_BOILER_SUPERHEATED_YES
                : SlTranKeys.GOGGLE_STEAM_BOILER_SUPERHEATED_NO)
                .withStyle(boiler.hasComponent ? ChatFormatting.GOLD : ChatFormatting.DARK_GRAY));

        return true;
    }

    private static void appendLegacyTooltip(List<Component> tooltip, SteamBoilerBlockEntity boiler)
    {
        IHeatSource source = boiler.getHeatSource();

        if (source == null)
        {
            // A missing source adds a red warning, but the lines after it are still shown, with
            // zero rates.
            SlLang.translate(SlTranKeys.GOGGLE_STEAM_BOILER_NO_BURNER)
                .style(ChatFormatting.RED)
                .forGoggles(tooltip, 1);
        }

        double efficiency = boiler.getLegacyEfficiency();
        // Recomputes production from the live heat source rather than the stored superheated flag
        // that getProductionRate uses.
        double superheatedBonus = boiler.isLegacySuperheated()
            ? SteamBoilerConfig.getSuperheatedProductionMultiplier(boiler.getLegacyHeatPercent())
            : 1.0;
        double production = boiler.spec().getProduction() * efficiency * superheatedBonus;

        goggleLine(tooltip, SlTranKeys.GOGGLE_BOILER_STEAM_OUTPUT_RATE,
            Component.literal(formatNumber(production) + " mB/t")
                .withStyle(production > 0.0 ? ChatFormatting.AQUA : ChatFormatting.DARK_GRAY));
        goggleLine(tooltip, SlTranKeys.GOGGLE_BOILER_WATER_STORED,
            Component.literal(boiler.tankInventory.getFluidAmount() + " / " + boiler.tankInventory.getCapacity() + " mB")
                .withStyle(ChatFormatting.AQUA));
        goggleLine(tooltip, SlTranKeys.GOGGLE_STEAM_BOILER_STEAM,
            Component.literal(boiler.steamTank.getFluidAmount() + " / " + boiler.steamTank.getCapacity() + " mB")
                .withStyle(ChatFormatting.AQUA));
        goggleLine(tooltip, SlTranKeys.GOGGLE_STEAM_BOILER_HEAT,
            Component.literal(Math.round(boiler.getLegacyHeatPercent()) + "%")
                .withStyle(boiler.getLegacyHeatPercent() > 0.0 ? ChatFormatting.GOLD : ChatFormatting.DARK_GRAY));
        goggleLine(tooltip, SlTranKeys.GOGGLE_STEAM_BOILER_EFFICIENCY,
            Component.literal(Math.round(efficiency * 100.0) + "%")
                .withStyle(efficiency > 0.0 ? ChatFormatting.GREEN : ChatFormatting.DARK_GRAY));
        goggleLine(tooltip, SlTranKeys.GOGGLE_STEAM_BOILER_SUPERHEATED,
            SlLang.translateDirect(boiler.isLegacySuperheated()
                ? SlTranKeys.GOGGLE_STEAM_BOILER_SUPERHEATED_YES
                : SlTranKeys.GOGGLE_STEAM_BOILER_SUPERHEATED_NO)
                .withStyle(boiler.isLegacySuperheated() ? ChatFormatting.GOLD : ChatFormatting.DARK_GRAY));
    }

    private static void goggleLine(List<Component> tooltip, String langKey, Component value)
    {
        // Renders a grey label, a dark grey ": " and the value, indented one level.
        SlLang.translate(langKey)
            .style(ChatFormatting.GRAY)
            .text(ChatFormatting.DARK_GRAY, ": ")
            .add(value)
            .forGoggles(tooltip, 1);
    }

    private static String formatNumber(double value)
    {
        // One decimal with Locale.ROOT, so 6.6667 shows as "6.7" with a dot in every locale.
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
