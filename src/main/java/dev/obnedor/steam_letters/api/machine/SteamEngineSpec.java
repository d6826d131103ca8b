package dev.obnedor.steam_letters.api.machine;

import dev.obnedor.steam_letters.config.common.SteamBurnerConfig;

import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;

import lombok.AllArgsConstructor;

/**
 * 蒸汽引擎预设, 存储容量、蒸汽产能、基础烈度与最大温度等参数
 *
 * @see ISteamEngineBlock
 */
@AllArgsConstructor
public class SteamEngineSpec {
    /**
     * 此蒸汽动力机蒸汽容量，单位mB
     */
    private final IntSupplier capacity;

    /**
     * 此蒸汽动力机蒸汽产能
     */
    private final DoubleSupplier production;

    /**
     * 大型蒸汽动力机的蒸汽产能
     */
    private final DoubleSupplier largeProduction;

    /** 基础烈度 */
    private final DoubleSupplier maxHeat;

    /** 最大温度 */
    private final DoubleSupplier maxTemperature;

    /**
     * 创建统一产能的蒸汽动力机参数
     *
     * @param capacity    蒸汽容量
     * @param production  大小机共用的蒸汽产能
     * @param heat        基础烈度
     * @param temperature 最大温度
     */
    public SteamEngineSpec(IntSupplier capacity, DoubleSupplier production, DoubleSupplier heat, DoubleSupplier temperature) {
        // Delegates to the Lombok all-args constructor, whose parameter order follows the fields:
        // capacity, production, largeProduction, maxHeat, maxTemperature. Normal and large engines
        // share one production value.
        this(capacity, production, production, heat, temperature);
    }

    /**
     * 创建使用默认最大温度的蒸汽动力机参数
     *
     * @param capacity   蒸汽容量
     * @param production 大小机共用的蒸汽产能
     * @param heat       基础烈度
     */
    public SteamEngineSpec(IntSupplier capacity, DoubleSupplier production, DoubleSupplier heat) {
        // Max temperature is read from config on every call, so config changes apply without
        // rebuilding the spec.
        this(capacity, production, production, heat, () -> SteamBurnerConfig.MAX_TEMPERATURE.get());
    }

    /**
     * 创建使用固定参数的蒸汽动力机参数
     *
     * @param capacity   蒸汽容量
     * @param production 大小机共用的蒸汽产能
     * @param heat       基础烈度
     */
    public SteamEngineSpec(int capacity, double production, double heat) {
        // The fixed values are captured once, and only max temperature stays tied to config.
        this(
                () -> capacity,
                () -> production,
                () -> production,
                () -> heat,
                () -> SteamBurnerConfig.MAX_TEMPERATURE.get()
        );
    }

    /**
     * 获取当前蒸汽容量
     *
     * @return 当前蒸汽容量，单位为 mB
     */
    public int getCapacity() {
        // Every getter clamps negatives to zero. For example, a capacity supplier returning -5
        // gives 0.
        return Math.max(0, this.capacity.getAsInt());
    }

    /**
     * 获取普通蒸汽机的蒸汽产能
     *
     * @return 普通蒸汽机的蒸汽产能
     */
    public double getProduction() {
        return Math.max(0.0, this.production.getAsDouble());
    }

    /**
     * 获取大型蒸汽机的蒸汽产能
     *
     * @return 大型蒸汽机的蒸汽产能
     */
    public double getLargeProduction() {
        return Math.max(0.0, this.largeProduction.getAsDouble());
    }

    /**
     * 获取基础烈度
     *
     * @return 蒸汽机的基础烈度
     */
    public double getMaxHeat() {
        return Math.max(0.0, this.maxHeat.getAsDouble());
    }

    /**
     * 获取蒸汽机能达到的最大温度
     *
     * @return 蒸汽机的最大温度
     */
    public double getMaxTemperature() {
        return Math.max(0.0, this.maxTemperature.getAsDouble());
    }
}
