/*
 * Serves as the mod's entry point: the constructor hooks the shared registrate to the mod event
 * bus, runs each content registry's init, adds a capability listener and registers a common and a
 * server config. The stress-value config is built once into static fields. Its impact and capacity
 * providers are handed to Create's stress registries. The instance then subscribes itself so that
 * config load and reload events are routed by comparing the event's spec against the two known
 * specs.
 */
package dev.obnedor.steam_letters;

import com.simibubi.create.api.registry.SimpleRegistry;
import com.simibubi.create.api.stress.BlockStressValues;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.api.SlStress;
import dev.obnedor.steam_letters.api.recipe.SlRecipeBuilders;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlCapabilities;
import dev.obnedor.steam_letters.common.register.SlConditionTypes;
import dev.obnedor.steam_letters.common.register.SlCreativeTabs;
import dev.obnedor.steam_letters.common.register.SlDataComponents;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlItems;
import dev.obnedor.steam_letters.common.register.SlMaterials;
import dev.obnedor.steam_letters.common.register.SlParticles;
import dev.obnedor.steam_letters.common.register.SlRecipeTypes;
import dev.obnedor.steam_letters.config.CommonConfigs;
import dev.obnedor.steam_letters.config.common.SteamConfig;

import java.util.Objects;

import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(CreateLettersSteam.MODID)
public class CreateLettersSteam {
    public static final String MODID = "steam_letters";
    public static final String NAME = "Create: Letter's in Steam";

    public static final String CLASS_NAME = CreateLettersSteam.class.getSimpleName();

    public static final Logger LOGGER = LogManager.getLogger(NAME);

    /**
     * Static so that the one stress config and its providers survive across instances; the null
     * check in registerConfig relies on this to build them only once.
     */
    private static SlStress STRESS_VALUES;

    private static ModConfigSpec STRESS_VALUES_SPEC;

    public CreateLettersSteam(IEventBus bus, ModContainer container) {
        // Attaches the shared registrate to this mod bus so entries declared through it in the
        // init calls below get registered.
        SlApis.REGISTRATE.registerEventListeners(bus);

        SlMaterials.init();
        SlItems.init();
        SlBlocks.init();
        SlBlockEntities.init();
        SlFluids.init();
        SlParticles.init(bus);
        SlRecipeTypes.init();
        SlRecipeBuilders.init();
        SlCreativeTabs.init(bus);
        SlDataComponents.init(bus);
        SlConditionTypes.init(bus);

        // Capabilities are attached when NeoForge fires its registration event, not here, so
        // SlCapabilities.register runs later on the mod bus.
        bus.addListener(RegisterCapabilitiesEvent.class, SlCapabilities::register);

        registerConfig(container);
        // Registering the instance lets the @SubscribeEvent methods below receive config events
        // from this bus.
        bus.register(this);
    }

    private void registerConfig(ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, CommonConfigs.SPEC, "nebula/steam_letters/common.toml");

        // Guards against building a second spec and registering duplicate stress providers.
        if (STRESS_VALUES == null) {
            var pair = SlStress.createConfig();
            STRESS_VALUES = pair.getLeft();
            STRESS_VALUES_SPEC = pair.getRight();

            // The lambdas read STRESS_VALUES at query time, so values loaded or reloaded later are
            // what Create sees.
            BlockStressValues.IMPACTS.registerProvider(block -> STRESS_VALUES.getImpact(block));
            BlockStressValues.CAPACITIES.registerProvider(block -> STRESS_VALUES.getCapacity(block));
        }

        // Registered as SERVER type, so the stress values come from a per-world server config
        // rather than the common one.
        container.registerConfig(ModConfig.Type.SERVER, STRESS_VALUES_SPEC, "nebula/steam_letters/server.toml");
    }

    @SubscribeEvent
    public void onConfigLoad(ModConfigEvent.Loading event) {
        // Only the stress spec triggers onLoad; the null check keeps this from running before
        // registerConfig has created the values.
        if (STRESS_VALUES != null && event.getConfig().getSpec().equals(STRESS_VALUES_SPEC)) {
            STRESS_VALUES.onLoad();
        }
        if (event.getConfig().getSpec().equals(CommonConfigs.SPEC)) {
            // The common config is validated on both first load and every reload, so edits to the
            // file are rechecked.
            SteamConfig.validate();
        }
    }

    @SubscribeEvent
    public void onConfigReload(ModConfigEvent.Reloading event) {
        if (STRESS_VALUES != null && event.getConfig().getSpec().equals(STRESS_VALUES_SPEC)) {
            STRESS_VALUES.onReload();
        }
        if (event.getConfig().getSpec().equals(CommonConfigs.SPEC)) {
            SteamConfig.validate();
        }
    }
}
