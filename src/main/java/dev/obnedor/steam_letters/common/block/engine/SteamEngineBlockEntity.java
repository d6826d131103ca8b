/*
 * Runs a steam engine that turns a flywheel two blocks in front of it. On the server, each tick
 * draws steam first from the engine's own tank and then from the block entity behind it. It
 * advances a heatup counter, maps the supply ratio to one of four stages, and drives the wheel at
 * a matching share of its target strength. It stops the wheel when the supply fails. The client
 * reads the block's LIT property and the wheel angle to time exhaust sounds and particles.
 * lazyTick rebinds the wheel and pushes heatup, strength and fluid changes to clients.
 */
package dev.obnedor.steam_letters.common.block.engine;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.api.machine.SteamEngineDriveSpec;
import dev.obnedor.steam_letters.client.lang.SlLang;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlockEntity;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlParticles;
import dev.obnedor.steam_letters.config.common.SteamEngineConfig;

import java.util.List;
import java.util.Locale;

import lombok.Getter;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

public class SteamEngineBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    public static final String NBT_TANK            = "Tank";
    public static final String NBT_HEATUP          = "Heatup";
    public static final String NBT_PENDING         = "Pending";
    public static final String NBT_STRENGTH        = "AppliedStrength";
    public static final String NBT_LIT             = "Lit";
    public static final String NBT_WHEEL           = "Wheel";
    public static final String NBT_STAGE           = "SupplyStage";

    /**
     * The flywheel is looked for exactly this far along the facing direction, and a wheel's other
     * connection is checked at the same distance.
     */
    public static final int WHEEL_DISTANCE = 2;

    private static final int    STAGES            = 4;
    /**
     * Consecutive server ticks with nothing drawn before a full shutdown resets heatup; shorter
     * gaps only stop the wheel through warmup.
     */
    private static final int    STARVE_GRACE_TICKS = 20;
    /**
     * Lower bound for the configured efficiency, so steam pulled from the neighbour never counts
     * as nothing.
     */
    private static final double  MIN_SUCK_EFFICIENCY = 0.001;

    public static final double DEFAULT_STRENGTH           = 16384.0;
    public static final double DEFAULT_SPEED              = 32.0;
    public static final double DEFAULT_CONSUMPTION        = 12.0;
    public static final int    DEFAULT_STORAGE            = 32000;

    @Getter
    private final SteamEngineDriveSpec driveSpec;
    @Getter
    private final SteamEngineFluidTank tank;

    /**
     * Handed out for every side by registerCapabilities, wrapping the engine's own tank.
     */
    protected IFluidHandler fluidCapability;

    /**
     * Counts supplied server ticks up to ceil(getHeatupTicks()); only shutdown resets it, so short
     * starvation keeps the progress.
     */
    @Getter
    private int     heatup;
    private double pending;
    private int    supplyStage;
    private int    starvedTicks;
    @Getter
    private boolean lit;
    @Getter
    private float     appliedStrength;

    @Nullable
    private BlockPos wheelPos;

    /**
     * Values last sent by lazyTick; starting at -1 makes the first lazyTick always send.
     */
    private int   syncedHeatup          = -1;
    private float syncedStrength        = -1f;
    private int   syncedFluidAmount     = -1;

    // Exhaust timing, in degrees of flywheel rotation within each half turn
    private static final float EXHAUST_LEAD      = 25.0F;
    private static final float EXHAUST_SPAN      = 40.0F;
    /**
     * The first 13.33 degrees of each exhaust window emit three particles per tick instead of one.
     */
    private static final float EXHAUST_BURST     = 13.333333F;
    /**
     * Integer.MIN_VALUE means no window seen yet, so the first window observed after starting
     * plays no sound.
     */
    private int lastExhaustWindow = Integer.MIN_VALUE;

    /**
     * The block state must hold a SteamEngineBlock, or the cast fails. Capacity comes from the
     * drive spec, falls back to DEFAULT_STORAGE when not positive, and is floored at 1.
     */
    public SteamEngineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        SteamEngineBlock block = (SteamEngineBlock) state.getBlock();
        this.driveSpec = block.getDriveSpec();
        int configured = driveSpec.getCapacity();
        int capacity = Math.max(configured > 0 ? configured : DEFAULT_STORAGE, 1);
        this.tank = new SteamEngineFluidTank(this, capacity);
        this.fluidCapability = new SteamEngineFluidHandler(tank);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null) return;
        if (level.isClientSide()) {
            clientTick();
        } else {
            serverTick();
        }
    }

    /**
     * Runs on the server only; data goes out only when heatup, strength or stored amount differ
     * from the last sync.
     */
    @Override
    public void lazyTick() {
        super.lazyTick();
        if (level == null || level.isClientSide()) return;
        refreshWheel();
        int fluidAmount = tank.getFluidAmount();
        if (syncedHeatup != heatup || syncedStrength != appliedStrength || syncedFluidAmount != fluidAmount) {
            syncedHeatup = heatup;
            syncedStrength = appliedStrength;
            syncedFluidAmount = fluidAmount;
            sendData();
        }
    }

    private void serverTick() {
        // After loading, wheelPos may be null until the first lazyTick, so it is looked up here
        // before the first use.
        if (wheelPos == null) refreshWheel();

        SteamFlywheelBlockEntity wheel = getWheel();
        if (wheel == null) {
            shutdown();
            return;
        }

        int fullDemand = getDemandPerTick();
        if (fullDemand <= 0) {
            shutdown();
            return;
        }

        // While heating up, demand is scaled to the current quarter; e.g. consumption 12 at ratio
        // 0.5 asks for 6, and never less than 1.
        int demand = Math.max(1, (int) Math.round(fullDemand * getHeatupRatio()));
        int fromTank = tank.drain(demand, IFluidHandler.FluidAction.EXECUTE).getAmount();
        int remaining = demand - fromTank;
        // Only the shortfall the tank could not cover is pulled from the neighbour.
        int fromSource = remaining > 0 ? drawFromBoiler(remaining) : 0;
        int drawn = fromTank + fromSource;
        this.pending = 0;

        if (drawn <= 0) {
            starvedTicks++;
            if (starvedTicks >= STARVE_GRACE_TICKS) {
                shutdown();
                return;
            }

            warmup(wheel);
            return;
        }

        starvedTicks = 0;
        // Tank steam counts fully, while neighbour steam is weighted by efficiency. E.g. demand
        // 12, tank 3, neighbour 9 at 0.5 gives 7.5, ratio 0.625, stage 2.
        double supplied = fromTank + fromSource * getSuckEfficiency();

        int stage = getSupplyStage(supplied / fullDemand);
        supplyStage = stage;

        // heatup is incremented before the check, so the engine can drive on the same tick the
        // counter reaches its target. Power flows only with a non-zero stage and full heatup.
        int heatupTicks = (int) Math.ceil(getHeatupTicks());
        if (heatup < heatupTicks) heatup++;
        if (stage <= 0 || heatup < heatupTicks) {
            warmup(wheel);
            return;
        }

        drive(wheel, stage / (double) STAGES);
    }

    /**
     * Skips work when already stopped, so stopImmediately and block updates are not repeated every
     * warming tick.
     */
    private void warmup(SteamFlywheelBlockEntity wheel) {
        if (appliedStrength == 0 && !lit && wheel.isGeneratingAt(0, 0)) return;

        appliedStrength = 0;
        wheel.stopImmediately();
        updateLitState(false);
    }

    /**
     * Speed is always the full target speed; only strength scales with the stage, e.g. 16384 at
     * ratio 0.75 gives 12288.
     */
    private void drive(SteamFlywheelBlockEntity wheel, double ratio) {
        float capacity = (float) (getTargetStrength() * Mth.clamp(ratio, 0, 1));
        appliedStrength = capacity;
        wheel.setRotation((float) getTargetSpeed(), capacity);
        updateLitState(true);
    }

    /**
     * Returns early when everything is already idle, so a missing wheel does not trigger a stop
     * and block update each tick.
     */
    private void shutdown() {
        SteamFlywheelBlockEntity wheel = getWheel();
        boolean wheelStopped = wheel == null || wheel.isGeneratingAt(0, 0);
        if (heatup == 0 && pending == 0 && appliedStrength == 0
                && supplyStage == 0 && !lit && wheelStopped) return;

        heatup = 0;
        pending = 0;
        appliedStrength = 0;
        supplyStage = 0;
        starvedTicks = 0;

        if (wheel != null) wheel.stopImmediately();
        updateLitState(false);
    }

    /**
     * Queries the fluid capability of the block entity behind the engine on its side facing the
     * engine. It takes the first tank holding an accepted steam fluid and drains that fluid. The
     * request is capped at needed and at ceil(target consumption), and it returns what was
     * actually drained, 0 when any lookup fails.
     */
    private int drawFromBoiler(int needed) {
        if (level == null || needed <= 0) return 0;

        Direction back = getFacing().getOpposite();
        BlockEntity source = level.getBlockEntity(worldPosition.relative(back));
        if (source == null) return 0;

        IFluidHandler handler = level.getCapability(Capabilities.FluidHandler.BLOCK,
                source.getBlockPos(), back.getOpposite());
        if (handler == null) return 0;

        int rawCap = Math.max((int) Math.ceil(getTargetConsumption()), 1);
        int raw = Math.min(needed, rawCap);

        if (handler.getTanks() <= 0) return 0;

        FluidStack steamStack = FluidStack.EMPTY;
        for (int i = 0; i < handler.getTanks(); i++) {
            FluidStack content = handler.getFluidInTank(i);
            if (!content.isEmpty() && SteamEngineFluidTank.isSteamFluid(content)) {
                steamStack = content;
                break;
            }
        }

        if (steamStack.isEmpty()) return 0;

        FluidStack drained = handler.drain(new FluidStack(steamStack.getFluid(), raw),
                IFluidHandler.FluidAction.EXECUTE);
        return drained.getAmount();
    }

    /**
     * The field and the block property are kept in step, with the block updated only when its LIT
     * differs. UPDATE_ALL lets clients see the change that switches clientTick's exhaust on or
     * off.
     */
    private void updateLitState(boolean value) {
        if (lit == value) return;
        lit = value;
        if (level == null) return;

        BlockState state = getBlockState();
        if (state.hasProperty(SteamEngineBlock.LIT) && state.getValue(SteamEngineBlock.LIT) != value) {
            level.setBlock(worldPosition, state.setValue(SteamEngineBlock.LIT, value), Block.UPDATE_ALL);
        }
    }

    /**
     * Does nothing when the position is unchanged. A newly found wheel has its connection pointed
     * back at this engine, and any change, including losing the wheel, is sent to clients.
     */
    private void refreshWheel() {
        BlockPos found = findWheelPos();
        if (found == null && wheelPos == null) return;
        if (found != null && found.equals(wheelPos)) return;

        wheelPos = found;
        if (found != null && level != null
                && level.getBlockEntity(found) instanceof SteamFlywheelBlockEntity wheel) {
            Direction engineSide = getFacing().getOpposite();
            if (SteamFlywheelBlock.getConnection(wheel.getBlockState()) != engineSide) {
                SteamFlywheelBlock.setConnection(level, found, wheel.getBlockState(), engineSide);
            }
        }

        sendData();
    }

    /**
     * Rejects a wheel already connected on another side that has an engine two blocks beyond on
     * that side, so one wheel serves one engine. Also rejects a wheel whose material does not
     * match the drive spec.
     */
    @Nullable
    private BlockPos findWheelPos() {
        if (level == null) return null;

        Direction facing = getFacing();
        BlockPos candidate = worldPosition.relative(facing, WHEEL_DISTANCE);
        if (level.getBlockEntity(candidate) instanceof SteamFlywheelBlockEntity wheel) {
            Direction occupied = SteamFlywheelBlock.getConnection(wheel.getBlockState());
            if (occupied != null && occupied != facing.getOpposite()) {
                BlockPos other = candidate.relative(occupied, WHEEL_DISTANCE);
                if (level.getBlockEntity(other) instanceof SteamEngineBlockEntity) return null;
            }

            if (!matchesMaterial(wheel)) return null;

            return candidate.immutable();
        }

        return null;
    }

    /**
     * Any wheel is accepted when no material is required; a block that is not a SteamFlywheelBlock
     * is rejected.
     */
    private boolean matchesMaterial(SteamFlywheelBlockEntity wheel) {
        if (!(getBlockState().getBlock() instanceof SteamEngineBlock engine)) return true;

        ResourceLocation required = engine.getDriveSpec().getMaterial();
        if (required == null) return true;

        if (!(wheel.getBlockState().getBlock() instanceof SteamFlywheelBlock flywheel)) return false;

        return required.equals(flywheel.getMaterial());
    }

    @Nullable
    private SteamFlywheelBlockEntity getWheel() {
        if (level == null || wheelPos == null) return null;

        return level.getBlockEntity(wheelPos) instanceof SteamFlywheelBlockEntity wheel
                ? wheel : null;
    }

    /**
     * Falls back to NORTH when the state lacks FACING, which also sets where steam is pulled from
     * and where exhaust appears.
     */
    private Direction getFacing() {
        BlockState state = getBlockState();
        return state.hasProperty(SteamEngineBlock.FACING)
                ? state.getValue(SteamEngineBlock.FACING)
                : Direction.NORTH;
    }

    private double getSuckEfficiency() {
        return Mth.clamp(SteamEngineConfig.SUCK_EFFICIENCY.get(), MIN_SUCK_EFFICIENCY, 1.0);
    }

    public boolean isSuperheated() {
        return !tank.isEmpty()
                && tank.getFluid().getFluid().isSame(SlFluids.SUPERHEATED_STEAM.get());
    }

    public double getTargetSpeed() {
        double speed = driveSpec.getSpeed();
        return speed > 0 ? speed : DEFAULT_SPEED;
    }

    /**
     * The superheated multiplier applies only while the tank holds superheated steam; the result
     * is floored at 0.
     */
    public double getTargetConsumption() {
        double configured = driveSpec.getConsumption();
        double consumption = configured > 0 ? configured : DEFAULT_CONSUMPTION;
        if (isSuperheated()) consumption *= SteamEngineConfig.SUPERHEATED_CONSUMPTION_MULTIPLIER.get();

        return Math.max(consumption, 0);
    }

    /**
     * Converts configured seconds to ticks at 20 per second. E.g. 10 s gives 200 ticks, and a
     * superheated multiplier of 2 gives 100; a non-positive multiplier is ignored.
     */
    public double getHeatupTicks() {
        double seconds = SteamEngineConfig.HEATUP_SECONDS.get();
        if (seconds <= 0) return 0;

        double ticks = seconds * 20.0;

        if (isSuperheated()) {
            double multiplier = SteamEngineConfig.SUPERHEATED_ACCELERATION_MULTIPLIER.get();
            if (multiplier > 0) ticks /= multiplier;
        }

        return ticks;
    }

    /**
     * Rounds heatup up to the next quarter: with 200 ticks each segment is 50, so heatup 0 gives
     * 0.25 and 120 gives step 2, i.e. 0.75. A full or zero-length heatup gives 1.0.
     */
    public double getHeatupRatio() {
        double ticks = getHeatupTicks();
        if (ticks <= 0 || heatup >= ticks) return 1.0;

        double segment = ticks / STAGES;
        int step = (int) Math.floor(heatup / segment);
        return Mth.clamp((step + 1) / (double) STAGES, 1.0 / STAGES, 1.0);
    }

    /**
     * Rounds consumption to whole mB per tick with a minimum of 1, e.g. 12.4 gives 12 and 0.3
     * gives 1.
     */
    public int getDemandPerTick() {
        double consumption = getTargetConsumption();
        if (consumption <= 0) return 0;

        return Math.max(1, (int) Math.round(consumption));
    }

    /**
     * Splits the supply ratio into quarters, e.g. 0.6 gives stage 2; any ratio of 1 or more gives
     * the full stage count.
     */
    public static int getSupplyStage(double supplyRatio) {
        if (supplyRatio < 0.25) return 0;
        if (supplyRatio < 0.50) return 1;
        if (supplyRatio < 0.75) return 2;
        if (supplyRatio < 1.00) return 3;

        return STAGES;
    }

    public double getTargetStrength() {
        double strength = driveSpec.getStrength();
        if (strength <= 0) strength = DEFAULT_STRENGTH;

        if (isSuperheated()) strength *= SteamEngineConfig.SUPERHEATED_OUTPUT_MULTIPLIER.get();

        return strength;
    }

    /**
     * window = floor((angle + 25) / 180) changes every half turn, playing one sound per change
     * after the first. E.g. angle 160 gives progress 5, inside both the 40-degree window and the
     * three-particle burst.
     */
    private void clientTick() {
        if (level == null || !isRunningOnClient()) {
            lastExhaustWindow = Integer.MIN_VALUE;
            return;
        }

        SteamFlywheelBlockEntity wheel = getWheel();
        if (wheel == null) return;

        float angle = wheel.angle;
        int window = Mth.floor((angle + EXHAUST_LEAD) / 180F);
        if (window != lastExhaustWindow) {
            boolean first = lastExhaustWindow == Integer.MIN_VALUE;
            lastExhaustWindow = window;
            if (!first) playExhaustSound();
        }

        if (isInExhaustWindow(angle)) {
            spawnExhaustParticles(exhaustProgress(angle) < EXHAUST_BURST ? 3 : 1);
        }
    }

    private static boolean isInExhaustWindow(float angle) {
        return exhaustProgress(angle) <= EXHAUST_SPAN;
    }

    private static float exhaustProgress(float angle) {
        return Mth.positiveModulo(angle + EXHAUST_LEAD, 180F);
    }

    /**
     * Uses the synced block property rather than the lit field, so the client follows what the
     * server last set on the block.
     */
    private boolean isRunningOnClient() {
        BlockState state = getBlockState();
        return state.hasProperty(SteamEngineBlock.LIT) && state.getValue(SteamEngineBlock.LIT);
    }

    private void playExhaustSound() {
        Direction front = getFacing();
        level.playLocalSound(portX(front), portY(), portZ(front),
                SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.1F, 0.25F, false);
    }

    private void spawnExhaustParticles(int count) {
        Direction front = getFacing();
        double x = portX(front);
        double y = portY();
        double z = portZ(front);
        for (int i = 0; i < count; i++) {
            double offsetX = (level.random.nextDouble() - 0.5) * 0.2;
            double offsetZ = (level.random.nextDouble() - 0.5) * 0.2;
            level.addParticle(SlParticles.STEAM.get(), x + offsetX, y, z + offsetZ, 0, 0.02, 0);
        }
    }

    /**
     * The exhaust port sits 0.6 blocks from the centre along the facing, just past the block face
     * at 0.5.
     */
    private double portX(Direction front) {
        return worldPosition.getX() + 0.5 + front.getStepX() * 0.6;
    }

    private double portY() {
        return worldPosition.getY() + 0.5;
    }

    private double portZ(Direction front) {
        return worldPosition.getZ() + 0.5 + front.getStepZ() * 0.6;
    }

    /**
     * The strength percentage divides applied by target strength, e.g. 8192 of 16384 shows 50%.
     */
    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        SlLang.translate(SlTranKeys.GOGGLE_STEAM_ENGINE).style(ChatFormatting.GRAY).forGoggles(tooltip);

        SlLang.translate(getStatusKey()).style(getStatusColor()).forGoggles(tooltip, 1);

        addGoggleLine(tooltip, SlTranKeys.GOGGLE_STEAM_ENGINE_HEATUP,
                Component.literal(formatSeconds(heatup) + " / "
                        + formatSeconds((int) Math.ceil(getHeatupTicks())))
                        .withStyle(heatup > 0 ? ChatFormatting.GOLD : ChatFormatting.DARK_GRAY));

        addGoggleLine(tooltip, SlTranKeys.GOGGLE_STEAM_ENGINE_STRESS,
                Component.literal(formatNumber(appliedStrength) + " / "
                        + formatNumber(getTargetStrength()) + " SU ("
                        + Math.round(appliedStrength / (float) getTargetStrength() * 100) + "%)")
                        .withStyle(appliedStrength > 0 ? ChatFormatting.AQUA : ChatFormatting.DARK_GRAY));

        addGoggleLine(tooltip, SlTranKeys.GOGGLE_STEAM_ENGINE_STEAM,
                Component.literal(formatNumber(tank.getFluidAmount()) + " / "
                        + formatNumber(tank.getCapacity()) + " mB")
                        .withStyle(tank.getFluidAmount() > 0 ? ChatFormatting.AQUA : ChatFormatting.DARK_GRAY));

        return true;
    }

    private String getStatusKey() {
        if (appliedStrength > 0) return SlTranKeys.GOGGLE_STEAM_ENGINE_STATUS_RUNNING;
        if (heatup > 0) return SlTranKeys.GOGGLE_STEAM_ENGINE_STATUS_HEATUP;

        return SlTranKeys.GOGGLE_STEAM_ENGINE_STATUS_IDLE;
    }

    private ChatFormatting getStatusColor() {
        if (appliedStrength > 0) return ChatFormatting.GREEN;

        return heatup > 0 ? ChatFormatting.YELLOW : ChatFormatting.RED;
    }

    private static void addGoggleLine(List<Component> tooltip, String langKey, Component value) {
        SlLang.translate(langKey).style(ChatFormatting.GRAY).text(ChatFormatting.DARK_GRAY, ": ").add(value).forGoggles(tooltip, 1);
    }

    private static String formatNumber(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /**
     * Converts ticks at 20 per second, e.g. 150 ticks shows "7.5s".
     */
    private static String formatSeconds(int ticks) {
        return String.format(Locale.ROOT, "%.1f", ticks / 20.0) + "s";
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        registerCapabilities(event, SlBlockEntities.STEAM_ENGINE.get());
    }

    /**
     * Generic so subtypes can share the registration; every side, including null, returns the same
     * handler.
     */
    public static <T extends SteamEngineBlockEntity> void registerCapabilities(RegisterCapabilitiesEvent event, BlockEntityType<T> type) {
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, type,
                (blockEntity, side) -> blockEntity.fluidCapability);
    }

    /**
     * wheelPos is stored as a packed long only when known, and read clears it when the key is
     * absent.
     */
    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.put(NBT_TANK, tank.writeToNBT(registries, new CompoundTag()));
        tag.putInt(NBT_HEATUP, heatup);
        tag.putDouble(NBT_PENDING, pending);
        tag.putFloat(NBT_STRENGTH, appliedStrength);
        tag.putInt(NBT_STAGE, supplyStage);
        tag.putBoolean(NBT_LIT, lit);
        if (wheelPos != null) tag.putLong(NBT_WHEEL, wheelPos.asLong());
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // The tank is read only when its tag exists, so a packet without it keeps the current
        // contents.
        if (tag.contains(NBT_TANK)) tank.readFromNBT(registries, tag.getCompound(NBT_TANK));

        heatup = tag.getInt(NBT_HEATUP);
        pending = tag.getDouble(NBT_PENDING);
        appliedStrength = tag.getFloat(NBT_STRENGTH);
        supplyStage = tag.getInt(NBT_STAGE);
        lit = tag.getBoolean(NBT_LIT);
        wheelPos = tag.contains(NBT_WHEEL) ? BlockPos.of(tag.getLong(NBT_WHEEL)) : null;
    }
}
