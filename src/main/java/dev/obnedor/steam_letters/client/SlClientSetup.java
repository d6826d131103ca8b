/*
 * Wires the client side into the mod event bus: fluid rendering extensions, the steam particle,
 * block entity renderers and Flywheel visuals for the dynamically created flywheel and boiler
 * types, and a built-in client resource pack served from a zip inside the mod file. The setup
 * handler queues its work to run in a fixed order, initialising the partial models before the
 * flywheel visuals and per-material models are prepared. Renderers and visuals are registered by
 * iterating the DYNAMIC_TYPES lists, so a type not yet in those lists when the events fire gets
 * neither.
 */
package dev.obnedor.steam_letters.client;

import com.tterrag.registrate.util.entry.FluidEntry;

import dev.obnedor.steam_letters.CreateLettersSteam;
import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.client.block.SlBlockPartialModel;
import dev.obnedor.steam_letters.client.particle.SteamParticle;
import dev.obnedor.steam_letters.client.ponder.SlPonderPlugin;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlockEntity;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerRenderer;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlockEntity;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelInstance;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelRenderer;
import dev.obnedor.steam_letters.common.fluid.SteamFluid;
import dev.obnedor.steam_letters.common.fluid.SteamFluidClient;
import dev.obnedor.steam_letters.common.fluid.SteamFluidFlowing;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlParticles;
import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;

@EventBusSubscriber(modid = "steam_letters", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class SlClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs this block on the main thread instead of the parallel setup thread;
        // SlBlockPartialModel.init() comes first so its static partial models exist before visuals
        // and preloading use them.
        event.enqueueWork(() -> {
            SlBlockPartialModel.init();
            SlPonderPlugin.register();
            registerDynamicFlywheelVisuals();
            preloadFlywheelModels();
            applyTranslucentLayer(SlFluids.STEAM);
            applyTranslucentLayer(SlFluids.SUPERHEATED_STEAM);
        });
    }

    @SubscribeEvent
    public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        registerFluidExtensions(event, SlFluids.STEAM);
        registerFluidExtensions(event, SlFluids.SUPERHEATED_STEAM);
    }

    private static void registerFluidExtensions(RegisterClientExtensionsEvent event, FluidEntry<SteamFluidFlowing> fluid) {
        FluidType type = fluid.getType();

        // Only fluid types that are a SteamFluid get client extensions; any other type is skipped
        // without error.
        if (type instanceof SteamFluid steamFluid) {
            SteamFluidClient extensions = new SteamFluidClient(
                    steamFluid.getStillTexture(),
                    steamFluid.getFlowingTexture(),
                    steamFluid.getTintColor(),
                    steamFluid.getFogColor(),
                    steamFluid.getFogDistance()
            );

            event.registerFluidType(extensions, type);
        }
    }

    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(SlParticles.STEAM.get(), SteamParticle::factory);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each dynamically created block entity type needs its own renderer registration; an empty
        // list registers nothing.
        for (BlockEntityType<SteamFlywheelBlockEntity> type : SteamFlywheelBlockEntity.DYNAMIC_TYPES) {
            event.registerBlockEntityRenderer(type, SteamFlywheelRenderer::new);
        }

        for (BlockEntityType<SteamBoilerBlockEntity> type : SteamBoilerBlockEntity.DYNAMIC_TYPES) {
            event.registerBlockEntityRenderer(type, SteamBoilerRenderer::new);
        }
    }

    private static void preloadFlywheelModels() {
        // Walks every registered block and, for each flywheel, fills the per-material partial
        // model cache during setup rather than on the first lookup while rendering.
        for (Block block : BuiltInRegistries.BLOCK) {
            if (block instanceof SteamFlywheelBlock flywheel) {
                SlBlockPartialModel.preloadFlywheel(flywheel.getMaterial());
            }
        }
    }

    private static void registerDynamicFlywheelVisuals() {
        for (BlockEntityType<SteamFlywheelBlockEntity> type : SteamFlywheelBlockEntity.DYNAMIC_TYPES) {
            // neverSkipVanillaRender keeps the block entity renderer registered in
            // onRegisterRenderers running alongside the Flywheel visual.
            SimpleBlockEntityVisualizer.builder(type).factory(SteamFlywheelInstance::new).neverSkipVanillaRender().apply();
        }
    }

    private static <T extends BaseFlowingFluid> void applyTranslucentLayer(FluidEntry<T> entry) {
        // Both the flowing and the source fluid get the translucent layer; setting only one would
        // leave the other without it.
        RenderType layer = RenderType.translucent();
        var flowing = entry.get();
        var source = entry.getSource();

        ItemBlockRenderTypes.setRenderLayer(flowing, layer);
        ItemBlockRenderTypes.setRenderLayer(source, layer);
    }

    @SubscribeEvent
    public static void onPackFinders(AddPackFindersEvent event) {
        // A one-element array lets the anonymous supplier below replace the cached zip file
        // system, since captured locals must be effectively final.
        FileSystem[] thermalPackZip = new FileSystem[1];
        String packId = "steam_letters_thermal";
        // Resolves the zip inside the resourcepacks folder of this mod's own file.
        Path zip = ModList.get().getModFileById("steam_letters").getFile().findResource("resourcepacks", "Thermal Hue Pack.zip");

        // Only the client resource repository receives the pack; discovery for any other pack type
        // returns here.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) {
            return;
        }

        event.addRepositorySource(pack -> {
            PackLocationInfo location = new PackLocationInfo(
                    packId,
                    Component.translatable(SlTranKeys.THERMAL_PACK_TITLE),
                    PackSource.BUILT_IN,
                    Optional.empty()
            );
            // Both open methods serve the same zip; the metadata passed to openFull does not
            // change what is opened.
            Pack.ResourcesSupplier supplier = new Pack.ResourcesSupplier() {
                @Override
                public PackResources openPrimary(PackLocationInfo location) {
                    return openPack(location);
                }

                @Override
                public PackResources openFull(PackLocationInfo location, Pack.Metadata metadata) {
                    return openPack(location);
                }

                private PackResources openPack(PackLocationInfo location) {
                    try {
                        // The zip file system is opened once and reused, and reopened only when
                        // missing or no longer open; its single root directory becomes the pack
                        // root.
                        if (thermalPackZip[0] == null || !thermalPackZip[0].isOpen()) {
                            thermalPackZip[0] = FileSystems.newFileSystem(zip);
                        }
                        return new PathPackResources(location, thermalPackZip[0].getRootDirectories().iterator().next());
                    } catch (Exception e) {
                        CreateLettersSteam.LOGGER.error("Failed to open thermal resource pack", e);
                        throw new IllegalStateException(e);
                    }
                }
            };
            // The selection config marks the pack as not required, placed at the top by default
            // and not fixed in place; readMetaAndCreate may return null, for instance when the
            // pack metadata cannot be read, and then nothing is offered.
            Pack thermalPack = Pack.readMetaAndCreate(
                    location,
                    supplier,
                    PackType.CLIENT_RESOURCES,
                    new PackSelectionConfig(false, Pack.Position.TOP, false)
            );
            if (thermalPack != null) {
                pack.accept(thermalPack);
            }
        });
    }
}
