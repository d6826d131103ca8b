/*
 * Declares the steam mixer's parallelism, per-cycle steam cost and steam buffer size on a shared
 * ModConfigSpec builder and exposes them as static fields. The values are assigned only inside
 * addConfigs, so the fields are null before it runs.
 */
package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.config.api.ConfigModule;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * 蒸汽搅拌机配置
 */
public class SteamMixerConfig extends ConfigModule {
    /**
     * 每次处理的最大合成数量
     */
    public static ModConfigSpec.IntValue STEAM_MIXER_PARALLEL;

    /**
     * 每次工作所消耗的蒸汽
     */
    public static ModConfigSpec.IntValue STEAM_CONSUMPTION;

    /**
     * 蒸汽缓冲容量
     */
    public static ModConfigSpec.IntValue STEAM_CAPACITY;

    public SteamMixerConfig(ModConfigSpec.Builder builder) {
        super(builder, "steam_mixer");
    }

    @Override
    protected void addConfigs() {
        // Defaults to 16 parallel recipes, a quarter of the allowed maximum of 64, unlike the
        // hammer, whose default sits at the top of the same range.
        STEAM_MIXER_PARALLEL = builder
                .translation(key("steam_mixer_parallel"))
                .comment("Maximum number of recipes a single steam mixer processes at once.")
                .defineInRange("steam_mixer_parallel", 16, 1, 64);

        STEAM_CONSUMPTION = builder
                .translation(key("steam_consumption"))
                .comment("Steam consumed per working cycle (mB).")
                .defineInRange("steam_consumption", 1000, 0, 1000000);

        STEAM_CAPACITY = builder
                .translation(key("steam_capacity"))
                .comment("Steam buffer capacity of a steam mixer (mB).")
                .defineInRange("steam_capacity", 10000, 1000, 1000000);
    }
}
