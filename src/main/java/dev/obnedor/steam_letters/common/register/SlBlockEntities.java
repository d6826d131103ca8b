/*
 * Registers the mod's block entity types through the shared Registrate instance in SlApis, each as
 * a static final entry created when the class is first initialized. Every entry ties a block
 * entity constructor to the block from SlBlocks that may host it. Entries for blocks with moving
 * parts also get a block entity renderer and, for some, a Flywheel visual. Each validBlock call
 * reads a static field of SlBlocks, which initializes that class first, so the block entries
 * already exist when they are passed in.
 */
package dev.obnedor.steam_letters.common.register;

import com.simibubi.create.content.kinetics.saw.SawRenderer;
import com.simibubi.create.content.kinetics.saw.SawVisual;
import com.tterrag.registrate.util.entry.BlockEntityEntry;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.common.block.advanced_spout.AdvancedSpoutBlockEntity;
import dev.obnedor.steam_letters.common.block.advanced_spout.AdvancedSpoutRenderer;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlockEntity;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerRenderer;
import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinBlockEntity;
import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinRenderer;
import dev.obnedor.steam_letters.common.block.bronze_depot.BronzeDepotBlockEntity;
import dev.obnedor.steam_letters.common.block.bronze_depot.BronzeDepotRenderer;
import dev.obnedor.steam_letters.common.block.burner.FluidBurnerBlockEntity;
import dev.obnedor.steam_letters.common.block.burner.SolidBurnerBlockEntity;
import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlockEntity;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlockEntity;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelInstance;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelRenderer;
import dev.obnedor.steam_letters.common.block.solar_boiler.SolarBoilerBlockEntity;
import dev.obnedor.steam_letters.common.block.solar_boiler.SolarBoilerRenderer;
import dev.obnedor.steam_letters.common.block.steam_hammer.SteamHammerBlockEntity;
import dev.obnedor.steam_letters.common.block.steam_hammer.SteamHammerInstance;
import dev.obnedor.steam_letters.common.block.steam_hammer.SteamHammerRenderer;
import dev.obnedor.steam_letters.common.block.steam_mixer.SteamMixerBlockEntity;
import dev.obnedor.steam_letters.common.block.steam_mixer.SteamMixerInstance;
import dev.obnedor.steam_letters.common.block.steam_mixer.SteamMixerRenderer;
import dev.obnedor.steam_letters.common.block.steam_pump.BronzeSteamPumpBlockEntity;
import dev.obnedor.steam_letters.common.block.steam_saw.SteamSawBlockEntity;

public class SlBlockEntities {
    /**
     * The renderer is passed as a supplier that returns a constructor reference, so the renderer
     * class is only reached when that supplier is called; validBlock limits this type to the
     * bronze basin block.
     */
    public static final BlockEntityEntry<BronzeBasinBlockEntity> BRONZE_BASIN =
            SlApis.REGISTRATE.blockEntity("bronze_basin", BronzeBasinBlockEntity::new)
            .validBlock(SlBlocks.BRONZE_BASIN)
            .renderer(() -> BronzeBasinRenderer::new)
            .register();
    public static final BlockEntityEntry<BronzeDepotBlockEntity> BRONZE_DEPOT =
            SlApis.REGISTRATE.blockEntity("bronze_depot", BronzeDepotBlockEntity::new)
            .validBlock(SlBlocks.BRONZE_DEPOT)
            .renderer(() -> BronzeDepotRenderer::new)
            .register();
    /**
     * validBlocks is Registrate's varargs form; given a single block it has the same effect as the
     * validBlock calls in the other entries.
     */
    public static final BlockEntityEntry<AdvancedSpoutBlockEntity> ADVANCED_SPOUT =
            SlApis.REGISTRATE.blockEntity("advanced_spout", AdvancedSpoutBlockEntity::new)
            .validBlocks(SlBlocks.ADVANCED_SPOUT)
            .renderer(() -> AdvancedSpoutRenderer::new)
            .register();
    /**
     * The hammer gets both a Flywheel visual and a renderer, each supplied lazily in the same way
     * as the renderers above.
     */
    public static final BlockEntityEntry<SteamHammerBlockEntity> STEAM_HAMMER =
            SlApis.REGISTRATE.blockEntity("steam_hammer", SteamHammerBlockEntity::new)
            .visual(() -> SteamHammerInstance::new)
            .renderer(() -> SteamHammerRenderer::new)
            .validBlock(SlBlocks.STEAM_HAMMER)
            .register();
    public static final BlockEntityEntry<SteamMixerBlockEntity> STEAM_MIXER =
            SlApis.REGISTRATE.blockEntity("steam_mixer", SteamMixerBlockEntity::new)
            .visual(() -> SteamMixerInstance::new)
            .renderer(() -> SteamMixerRenderer::new)
            .validBlock(SlBlocks.STEAM_MIXER)
            .register();
    /**
     * The steam saw reuses Create's own SawVisual and SawRenderer instead of classes from this
     * mod, so these have to accept the steam saw block entity type for the references to compile.
     */
    public static final BlockEntityEntry<SteamSawBlockEntity> STEAM_SAW =
            SlApis.REGISTRATE.blockEntity("steam_saw", SteamSawBlockEntity::new)
            .visual(() -> SawVisual::new)
            .renderer(() -> SawRenderer::new)
            .validBlock(SlBlocks.STEAM_SAW)
            .register();
    /**
     * The type is named steam_boiler but its valid block is the BRONZE_BOILER entry; the ids and
     * field names also differ for the solar boiler, burners, flywheel and engine below.
     */
    public static final BlockEntityEntry<SteamBoilerBlockEntity> STEAM_BOILER =
            SlApis.REGISTRATE.blockEntity("steam_boiler", SteamBoilerBlockEntity::new)
            .renderer(() -> SteamBoilerRenderer::new)
            .validBlock(SlBlocks.BRONZE_BOILER)
            .register();
    public static final BlockEntityEntry<SolarBoilerBlockEntity> SOLAR_BOILER =
            SlApis.REGISTRATE.blockEntity("solar_boiler", SolarBoilerBlockEntity::new)
            .renderer(() -> SolarBoilerRenderer::new)
            .validBlock(SlBlocks.BRONZE_SOLAR_BOILER)
            .register();
    /**
     * The burner, engine and pump entries set no renderer or visual here.
     */
    public static final BlockEntityEntry<SolidBurnerBlockEntity> SOLID_BURNER =
            SlApis.REGISTRATE.blockEntity("solid_burner", SolidBurnerBlockEntity::new)
            .validBlock(SlBlocks.BRONZE_SOLID_BURNER)
            .register();
    public static final BlockEntityEntry<FluidBurnerBlockEntity> FLUID_BURNER =
            SlApis.REGISTRATE.blockEntity("fluid_burner", FluidBurnerBlockEntity::new)
            .validBlock(SlBlocks.BRONZE_FLUID_BURNER)
            .register();
    public static final BlockEntityEntry<SteamFlywheelBlockEntity> STEAM_FLYWHEEL =
            SlApis.REGISTRATE.blockEntity("steam_flywheel", SteamFlywheelBlockEntity::new)
            .visual(() -> SteamFlywheelInstance::new)
            .renderer(() -> SteamFlywheelRenderer::new)
            .validBlock(SlBlocks.BRONZE_STEAM_FLYWHEEL)
            .register();
    public static final BlockEntityEntry<SteamEngineBlockEntity> STEAM_ENGINE =
            SlApis.REGISTRATE.blockEntity("steam_engine", SteamEngineBlockEntity::new)
            .validBlock(SlBlocks.BRONZE_STEAM_ENGINE)
            .register();
    public static final BlockEntityEntry<BronzeSteamPumpBlockEntity> BRONZE_STEAM_PUMP =
            SlApis.REGISTRATE.blockEntity("bronze_steam_pump", BronzeSteamPumpBlockEntity::new)
            .validBlock(SlBlocks.BRONZE_STEAM_PUMP)
            .register();


    /**
     * Calling this initializes the class, which runs every static initializer above in field order
     * and so creates all entries at a point the caller chooses.
     */
    public static void init() {}
}
