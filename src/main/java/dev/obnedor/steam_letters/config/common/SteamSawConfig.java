/*
 * Declares the steam saw's settings on a shared ModConfigSpec builder: parallelism, steam cost,
 * buffer size and a working time multiplier. Each is exposed as a static field that is assigned in
 * addConfigs. Unlike the hammer and mixer modules, the steam cost here is described per finished
 * recipe rather than per working cycle.
 */
package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.config.api.ConfigModule;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * 蒸汽锯配置
 */
public class SteamSawConfig extends ConfigModule {
    /**
     * 每次处理的最大合成数量
     */
    public static ModConfigSpec.IntValue STEAM_SAW_PARALLEL;

    /**
     * 每次工作所消耗的蒸汽
     */
    public static ModConfigSpec.IntValue STEAM_CONSUMPTION;

    /**
     * 蒸汽缓冲容量
     */
    public static ModConfigSpec.IntValue STEAM_CAPACITY;

    /**
     * 工作时间倍率
     */
    public static ModConfigSpec.DoubleValue PROCESSING_TIME_MULTIPLIER;

    public SteamSawConfig(ModConfigSpec.Builder builder) {
        super(builder, "steam_saw");
    }

    @Override
    protected void addConfigs() {
        STEAM_SAW_PARALLEL = builder
                .translation(key("steam_saw_parallel"))
                .comment("Maximum number of recipes a single steam saw processes at once.")
                .defineInRange("steam_saw_parallel", 16, 1, 64);

        STEAM_CONSUMPTION = builder
                .translation(key("steam_consumption"))
                .comment("Steam consumed per finished recipe (mB).")
                .defineInRange("steam_consumption", 500, 0, 1000000);

        STEAM_CAPACITY = builder
                .translation(key("steam_capacity"))
                .comment("Steam buffer capacity of a steam saw (mB).")
                .defineInRange("steam_capacity", 10000, 1000, 1000000);

        // The multiplier scales working time, so the default 0.25 turns a 100 tick job into 25
        // ticks. The floor of 0.01 keeps the value positive, and the ceiling of 100.0 slows work a
        // hundredfold.
        PROCESSING_TIME_MULTIPLIER = builder
                .translation(key("processing_time_multiplier"))
                .comment("Working time multiplier of the steam saw (0.25 = 4 times faster than a mechanical saw).")
                .defineInRange("processing_time_multiplier", 0.25, 0.01, 100.0);
    }
}
