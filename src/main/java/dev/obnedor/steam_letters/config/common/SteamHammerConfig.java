/*
 * Declares the steam hammer's three tunable integer settings on a shared ModConfigSpec builder and
 * publishes them through static fields that machine code reads. The constructor hands the builder
 * and the module name to ConfigModule, and addConfigs assigns the fields, so they stay null until
 * it has run.
 */
package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.config.api.ConfigModule;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * 蒸汽锤配置
 */
public class SteamHammerConfig extends ConfigModule {
    /**
     * 每次处理的最大合成数量
     */
    public static ModConfigSpec.IntValue STEAM_HAMMER_PARALLEL;

    /**
     * 每次工作所消耗的蒸汽
     */
    public static ModConfigSpec.IntValue STEAM_CONSUMPTION;

    /**
     * 蒸汽缓冲容量
     */
    public static ModConfigSpec.IntValue STEAM_CAPACITY;

    public SteamHammerConfig(ModConfigSpec.Builder builder) {
        super(builder, "steam_hammer");
    }

    @Override
    protected void addConfigs() {
        // The range is 1 to 64 with a default of 64, so out of the box the hammer already runs at
        // the upper bound.
        STEAM_HAMMER_PARALLEL = builder
                .translation(key("steam_hammer_parallel"))
                .comment("Maximum number of recipes a single steam hammer processes at once.")
                .defineInRange("steam_hammer_parallel", 64, 1, 64);

        STEAM_CONSUMPTION = builder
                .translation(key("steam_consumption"))
                .comment("Steam consumed per working cycle (mB).")
                .defineInRange("steam_consumption", 1000, 0, 1000000);

        STEAM_CAPACITY = builder
                .translation(key("steam_capacity"))
                .comment("Steam buffer capacity of a steam hammer (mB).")
                .defineInRange("steam_capacity", 10000, 1000, 1000000);
    }
}
