/*
 * Holds the server-side burner simulation that a fuel subclass plugs into. Each tick, tickFuel
 * decides whether fuel burned, and that flag then drives heat, temperature and the block's LIT
 * property, in that order. Heat rises toward getMaxHeat, or up to twice that while the
 * superheatedFuel flag is set, and falls when not burning; temperature follows its own linear ramp
 * to the spec's maximum. State is persisted through write/read and pushed to clients from lazyTick
 * only when a snapshot differs. The goggle tooltip reports heat, optional temperature, remaining
 * burn time and boiler efficiency.
 */
package dev.obnedor.steam_letters.common.block.burner;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.api.machine.ISteamEngineBlock;
import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.api.machine.heat.IHeatSource;
import dev.obnedor.steam_letters.client.lang.SlLang;
import dev.obnedor.steam_letters.config.common.SteamBoilerConfig;
import dev.obnedor.steam_letters.config.common.SteamBurnerConfig;

import java.util.List;
import java.util.Locale;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 锅炉燃烧器方块实体基类
 * 管理一根"加热进度":燃料燃烧 -> 加热 -> 蒸汽引擎
 *
 */
public abstract class AbstractBurnerBlockEntity extends SmartBlockEntity implements IHeatSource, IHaveGoggleInformation {
    private static final String NBT_HEAT = "Heat";
    private static final String NBT_BURN_TIME = "BurnTime";
    private static final String NBT_SUPERHEATED = "Superheated";
    private static final String NBT_TEMPERATURE = "Temperature";

    /**
     * 方块实体默认最大热量
     */
    public static final double DEFAULT_MAX_HEAT = 100.0D;

    /**
     * 当前方块对应的 {@link SteamEngineSpec}
     */
    protected final SteamEngineSpec spec;

    /**
     * 当前热量
     */
    @Getter
    @Setter
    private double heat;

    /**
     * 加热温度
     */
    @Getter
    @Setter
    private double temperature;

    /**
     * 燃料剩余燃烧时间
     */
    @Getter
    @Setter
    private int burnTime;

    /**
     * 同步快照：用于 {@link #lazyTick()}
     * 仅在运行时状态变化时同步
     */
    private double syncedHeat = Double.NaN;
    /**
     * NaN never compares equal to anything, so the first server lazyTick always sends, whatever
     * burnTime is.
     */
    private int syncedBurnTime = -1;
    private boolean syncedSuperheated = false;
    private double syncedTemperature = Double.NaN;

    /**
     * 当前燃料是否来自超加热配方（独立于 {@code heat > maxHeat}）。
     */
    @Getter
    private boolean superheatedFuel;

    protected AbstractBurnerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // Precondition: the block of the given state must implement ISteamEngineBlock, or this
        // cast throws ClassCastException; the spec is read once here.
        this.spec = ((ISteamEngineBlock) state.getBlock()).getEngineSpec();
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // 燃烧器没有额外的行为
    }

    /**
     * 每 tick 在服务端推进燃料、热量与温度，并更新点燃状态。
     */
    @Override
    public void tick() {
        super.tick();
        // All simulation runs on the server only; clients see the results through sendData from
        // lazyTick.
        if (level == null || level.isClientSide()) {
            return;
        }

        // Order matters: tickHeat, tickTemperature and updateLitState all use the burning flag
        // returned by this same tick's fuel step.
        boolean burning = tickFuel();
        tickHeat(burning);
        tickTemperature(burning);
        updateLitState(burning);
    }

    /**
     * 燃料消耗逻辑
     * 由子类实现：判断燃料、消耗燃料、维护{@code burnTime}。
     *
     * @return 本 tick 是否仍处于燃烧状态
     */
    protected abstract boolean tickFuel();

    /**
     * 加热逻辑运行一次
     * - 燃烧中:加热
     * - 未燃烧:冷却
     *
     * @param burning 本 tick 是否仍在燃烧
     */
    private void tickHeat(boolean burning) {
        double max = this.getMaxHeat();
        if (max <= 0) {
            // maxHeat 未配置 / 无效 ：锁死在 0，永不升温 / 降温
            heat = 0.0;
            return;
        }
        boolean superheated = this.superheatedFuel;	// 即使过热燃料被取出，也会保持过热状态
        double cap = this.getHeatCapacity();	// 注意 cap ≥ max
        if (burning) {
            // - 加热 -
            double heatup = SteamBurnerConfig.HEATUP_SECONDS.get();
            // 超加热燃料加速到达 maxHeat
            if (superheated && heat < max) {
                // Example: with max 100, HEATUP_SECONDS 10 and multiplier 2, heatup becomes 5 and
                // delta is 100 / (5 * 20) = 1.0 per tick instead of 0.5; once heat reaches max,
                // the normal 0.5 rate applies on the way to the 200 cap.
                heatup /= SteamBurnerConfig.SUPERHEATED_HEATUP_MULTIPLIER.get();
            }
            if (heatup <= 0) {
                // 加热时间 <= 0 则即时加热
                heat = cap;
                return;
            }
            // 每 tick 加热量 =  最大热量 / (配置值 * 每秒 tick 数量)
            double delta = max / (heatup * 20.0);
            // Clamped to cap: normal fuel stops at max, superheated fuel at 2 * max; if a new
            // non-superheated round lowered cap below current heat, the clamp pulls heat down at
            // once.
            heat = Mth.clamp(heat + delta, 0.0, cap);
        } else {
            // - 冷却 -
            double cooldown = SteamBurnerConfig.COOLDOWN_SECONDS.get();
            // 冷却速度反比于配置值
            if (cooldown <= 0) {
                // 冷却时间 <= 0 则即时冷却
                heat = 0.0;
                this.clearSuperheated();	// 冷却完全时，消除超加热效果
                return;
            }
            // Example: max 100 and COOLDOWN_SECONDS 10 give delta 0.5 per tick, doubled to 1.0
            // while superheated heat is still above max.
            double delta = max / (cooldown * 20.0);
            // 冷却速度加成
            // 条件: 过热 && 当前热量超过 maxHeat
            if (superheated && heat > max) {
                delta *= 2;
            }
            heat = Mth.clamp(heat - delta, 0.0, cap);
            // 过热燃料已燃尽，且热能已全部流失，则移除过热效果
            if (superheated && burnTime <= 0 && heat <= 0) {
                this.clearSuperheated();
            }
        }
    }

    /**
     * 热工逻辑
     *
     * @param burning 燃料是否燃烧中
     */
    private void tickTemperature(boolean burning) {
        double max = this.getMaxTemperature();
        if (max <= 0) {
            // maxTemperature 未配置 / 无效 ：锁死在 0，永不升温 / 降温
            temperature = 0.0;
            return;
        }
        double heatup = SteamBurnerConfig.HEATUP_SECONDS.get();
        if (heatup <= 0) {
            // 加热时间 <= 0 则即时加热
            temperature = burning ? max : 0.0;
            return;
        }
        // 每 tick 加热量 =  最大温度 / (配置值 * 每秒 tick 数量)
        double delta = max / (heatup * 20.0);
        // 常规加热
        if (burning) {
            temperature = Mth.clamp(temperature + delta, 0.0, max);
        } else {
            // 冷却速度为加热速度的一半
            temperature = Mth.clamp(temperature - delta / 2.0, 0.0, max);
        }
    }

    @Override
    public boolean isSuperheated() {
        // Needs both the superheated fuel flag and heat at or above max; with max 100 and
        // superheated fuel, this is true only from heat 100 up to the 200 cap.
        return this.superheatedFuel && this.heat >= this.getMaxHeat();
    }

    protected void setSuperheatedFuel(boolean superheated) {
        // Skips setChanged when the value is unchanged, so beginRound can call this every round
        // without marking the entity dirty each time.
        if (this.superheatedFuel == superheated) {
            return;
        }
        this.superheatedFuel = superheated;
        this.setChanged();
    }

    protected void clearSuperheated() {
        this.superheatedFuel = false;
    }

    /**
     * 获取最大热量
     * 当前返回 {@code spec.getMaxHeat()}
     * 若数值 <= 0 则返回默认值 {@link #DEFAULT_MAX_HEAT}
     *
     * @return 最大热量
     */
    @Override
    public double getMaxHeat() {
        double value = spec.getMaxHeat();
        // Never returns 0 or below, so divisions by getMaxHeat elsewhere always have a positive
        // divisor.
        return value > 0 ? value : DEFAULT_MAX_HEAT;
    }

    /**
     * 获取最大温度
     *
     * @return 最大温度
     */
    public double getMaxTemperature() {
        return spec.getMaxTemperature();
    }

    /**
     * 获取当前加热上限 ：普通燃料到 100%，超加热燃料可到 200%。
     */
    public double getHeatCapacity() {
        double max = this.getMaxHeat();
        // Example: max 100 gives 100 for normal fuel and 200 while superheatedFuel is set.
        return superheatedFuel ? max * 2.0 : max;
    }

    /**
     * 判断是否处于燃烧状态
     *
     * @return {@code burnTime > 0}
     */
    @Override
    public boolean isBurningFuel() {
        return burnTime > 0;
    }

    /**
     * 获取当前已加热热量百分比
     *
     * @return 加热百分比
     */
    public double getHeatPercent() {
        double max = this.getMaxHeat();
        if (max <= 0) {
            return 0.0;
        }
        // Clamped to 0..100 so superheated heat above max still reads as 100; heat 150 of 100
        // gives 100.
        return Mth.clamp(heat / max * 100.0, 0.0, 100.0);
    }

    /**
     * 客户端同步
     * 在 {@link #lazyTick()} 中延迟同步，仅在状态变化时发送数据
     */
    @Override
    public void lazyTick() {
        super.lazyTick();
        if (level == null || level.isClientSide()) {
            return;
        }
        // 检查是否有数据更新
        if (heat == syncedHeat
                && burnTime == syncedBurnTime
                && superheatedFuel == syncedSuperheated
                && temperature == syncedTemperature) {
            return;
        }
        // 更新快照与同步
        syncedHeat = heat;
        syncedBurnTime = burnTime;
        syncedSuperheated = superheatedFuel;
        syncedTemperature = temperature;
        sendData();
    }

    /**
     * 使Tooltips显示数据
     *
     * @param tooltip        提示文本组件
     * @param isPlayerSneaking 玩家 sneak（保留，当前未区分）
     * @return 是否显示
     */
    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        // 标题
        SlLang.translate(SlTranKeys.GOGGLE_STEAM_BURNER)
                .style(ChatFormatting.GRAY)
                .forGoggles(tooltip);
        // 加热热量, as a percentage of the maximum heat
        double maxHeat = this.getMaxHeat();
        // Not clamped, unlike getHeatPercent: heat 150 with max 100 and superheated fuel shows
        // 150.0% / 200.0%.
        addGoggleLine(tooltip,
                SlTranKeys.GOGGLE_STEAM_BURNER_HEAT,
                Component.literal(formatNumber(heat / maxHeat * 100.0) + "% / " + formatNumber(this.getHeatCapacity() / maxHeat * 100.0) + "%").withStyle(ChatFormatting.GOLD));
        // 加热温度（可选）
        if (SteamBurnerConfig.SHOW_TEMPERATURE.get()) {
            addGoggleLine(tooltip,
                    SlTranKeys.GOGGLE_STEAM_BURNER_TEMPERATURE,
                    Component.literal(formatNumber(temperature) + " / " + formatNumber(this.getMaxTemperature())).withStyle(ChatFormatting.GOLD));
        }
        // 燃料剩余燃烧时间
        addGoggleLine(tooltip,
                SlTranKeys.GOGGLE_STEAM_BURNER_FUEL_TIME,
                Component.literal(formatSeconds(burnTime)).withStyle(burnTime > 0 ? ChatFormatting.GOLD : ChatFormatting.DARK_GRAY));
        // 效率
        double efficiency =SteamBoilerConfig.getEfficiency(this.getHeatPercent());
        addGoggleLine(tooltip,
                SlTranKeys.GOGGLE_STEAM_BURNER_EFFICIENCY,
                Component.literal(formatPercent(efficiency)).withStyle(efficiency > 0 ? ChatFormatting.AQUA : ChatFormatting.DARK_GRAY));
        return true;
    }

    private static void addGoggleLine(List<Component> tooltip, String langKey, Component value) {
        SlLang.translate(langKey)
                .style(ChatFormatting.GRAY)
                .text(ChatFormatting.DARK_GRAY, ": ")
                .add(value)
                .forGoggles(tooltip, 1);
    }

    /**
     * 保留一位小数的数字文本化
     */
    private static String formatNumber(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /**
     * 将 tick 数格式化为保留一位小数的秒数
     */
    private static String formatSeconds(int ticks) {
        // Example: 30 ticks print as 1.5s, at 20 ticks per second.
        return String.format(Locale.ROOT, "%.1fs", ticks / 20.0);
    }

    /**
     * 百分比四舍五入格式化
     */
    private static String formatPercent(double ratio) {
        return String.format(Locale.ROOT, "%.0f%%", ratio * 100);
    }

    /**
     * 更新方块{@link AbstractBurnerBlock#LIT}状态
     * 取决于当前是否燃烧（{@code lit} 参数）
     *
     * @param lit 是否点亮
     */
    private void updateLitState(boolean lit) {
        if (level == null) {
            return;
        }
        BlockState state = getBlockState();
        if (!state.hasProperty(AbstractBurnerBlock.LIT)) {
            return;
        }
        // Writes only on change, so a burner that stays lit or unlit does not trigger a block
        // update every tick; the new LIT value also changes light level through getLightEmission.
        if (state.getValue(AbstractBurnerBlock.LIT) != lit) {
            level.setBlockAndUpdate(worldPosition, state.setValue(AbstractBurnerBlock.LIT, lit));
        }
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // The same fields go into saves and client packets, so sendData carries everything the
        // tooltip reads.
        tag.putDouble(NBT_HEAT, heat);
        tag.putInt(NBT_BURN_TIME, burnTime);
        tag.putBoolean(NBT_SUPERHEATED, superheatedFuel);
        tag.putDouble(NBT_TEMPERATURE, temperature);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // Missing keys read as 0 or false, so an empty tag gives a cold, unlit, non-superheated
        // burner.
        heat = tag.getDouble(NBT_HEAT);
        burnTime = tag.getInt(NBT_BURN_TIME);
        superheatedFuel = tag.getBoolean(NBT_SUPERHEATED);
        temperature = tag.getDouble(NBT_TEMPERATURE);
    }
}
