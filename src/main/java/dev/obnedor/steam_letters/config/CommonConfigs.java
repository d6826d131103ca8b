/*
 * Builds the mod's common config spec from one shared ModConfigSpec.Builder. Java runs static
 * initializers in textual order, so each module config object receives the builder in the order
 * its field is declared. The static block, placed last, then pushes a commented "general" section
 * and builds SPEC. Callers read SPEC and the module config fields; none of them exists until this
 * class has initialized.
 */
package dev.obnedor.steam_letters.config;

import dev.obnedor.steam_letters.config.api.ConfigModule;
import dev.obnedor.steam_letters.config.common.AdvancedSpoutConfig;
import dev.obnedor.steam_letters.config.common.BoilerSteamConfig;
import dev.obnedor.steam_letters.config.common.BronzeBasinConfig;
import dev.obnedor.steam_letters.config.common.SolarBoilerConfig;
import dev.obnedor.steam_letters.config.common.SteamBoilerConfig;
import dev.obnedor.steam_letters.config.common.SteamBurnerConfig;
import dev.obnedor.steam_letters.config.common.SteamConfig;
import dev.obnedor.steam_letters.config.common.SteamEngineConfig;
import dev.obnedor.steam_letters.config.common.SteamHammerConfig;
import dev.obnedor.steam_letters.config.common.SteamMixerConfig;
import dev.obnedor.steam_letters.config.common.SteamSawConfig;

import net.neoforged.neoforge.common.ModConfigSpec;

public class CommonConfigs {
    /**
     * Declared above every config field so it is already assigned when their initializers pass it
     * on; moved lower, it would still be null.
     */
    private static final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
    /**
     * Assigned only in the static block, after every module config above has used the builder.
     */
    public static final ModConfigSpec SPEC;

    /**
     * Field order is the order in which config objects receive the builder, so reordering these
     * fields changes the order in which they use it.
     */
    public static final SteamConfig STEAM = new SteamConfig(builder);

    public static final BronzeBasinConfig BRONZE_BASIN = new BronzeBasinConfig(builder);

    public static final AdvancedSpoutConfig ADVANCED_SPOUT = new AdvancedSpoutConfig(builder);

    /* Processing */

    public static final SteamHammerConfig STEAM_HAMMER = new SteamHammerConfig(builder);

    public static final SteamMixerConfig STEAM_MIXER = new SteamMixerConfig(builder);

    public static final SteamSawConfig STEAM_SAW = new SteamSawConfig(builder);

    /* End */

    /* Boiler */

    public static final SteamBoilerConfig STEAM_BOILER = new SteamBoilerConfig(builder);

    public static final SolarBoilerConfig SOLAR_BOILER = new SolarBoilerConfig(builder);

    /* End */

    /* Burner */

    public static final SteamBurnerConfig STEAM_BURNER = new SteamBurnerConfig(builder);

    /* End */

    /* Engine */

    public static final SteamEngineConfig STEAM_ENGINE = new SteamEngineConfig(builder);

    /* End */

    /* Steam Integration */

    public static final BoilerSteamConfig BOILER_STEAM = new BoilerSteamConfig(builder);

    /* End */

    static {
        // Runs after all module configs, so the "general" section and its restart note are pushed
        // only after they have used the builder.
        builder.comment(
                "All settings below only take effect after restarting the server or client."
            )
            .translation(ConfigModule.translationKey("general"))
            .push("general");
        // build is called while "general" is still pushed; the pop after it follows the build.
        SPEC = builder.build();

        builder.pop();
    }
}
