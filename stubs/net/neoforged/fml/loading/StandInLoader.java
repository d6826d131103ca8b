// Stand-in for FML's mod loader (net.neoforged.fml.loading): starts the mod on one side and posts the lifecycle events in order.
package net.neoforged.fml.loading;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.RandomSource;
import net.neoforged.neoforge.client.model.data.ModelData;
import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.server.packs.repository.Pack;
import net.createmod.ponder.foundation.PonderIndex;
import com.simibubi.create.foundation.model.ModelSwapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import dev.latvian.mods.kubejs.KubeJS;
import mezz.jei.library.startup.JeiStarter;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class StandInLoader {
    public static final String MOD_CLASS = "dev.obnedor.steam_letters.CreateLettersSteam";

    public final IEventBus modBus;
    public final ModContainer container;
    public final Object mod;
    public final List<Class<?>> subscribers = new ArrayList<>();
    public MinecraftServer server;
    private Path configDir;
    private final Path modRoot; // the mod's classes folder, or the root of its jar

    private StandInLoader(IEventBus modBus, ModContainer container, Object mod, Path modRoot) {
        this.modBus = modBus;
        this.container = container;
        this.mod = mod;
        this.modRoot = modRoot;
    }

    public static void main(String[] args) throws Throwable {
        if (!MixinLaunch.applied()) { // as FML, start inside the class loader that applies the mods' mixins
            MixinLaunch.launch(StandInLoader.class.getName(), args);
            return;
        }
        String mode = args.length > 0 ? args[0] : "server";
        StandInLoader loader = start(mode, mode.equals("data") ? Path.of(args[1]) : null);
        loader.printRegistered(System.out);
        if (mode.equals("client"))
            loader.printClient(System.out);
    }

    /** mode: server, client or data (dataOutput is then the output folder). */
    public static StandInLoader start(String mode, Path dataOutput) throws Exception {
        Dist dist = mode.equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        FMLEnvironment.dist = dist;
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();

        Class<?> modClass = Class.forName(MOD_CLASS);
        String modId = modClass.getAnnotation(Mod.class).value();
        Path file = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path root = Files.isDirectory(file) ? file : FileSystems.newFileSystem(file).getPath("/");
        ModList.get().add(modId, () -> names -> root.resolve(String.join("/", names)));
        for (String other : System.getProperty("fml.mods", "minecraft,neoforge,create").split(","))
            if (!other.isBlank())
                ModList.get().add(other.trim(), null);

        ModContainer container = new ModContainer(modId);
        Object mod = modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        StandInLoader loader = new StandInLoader(modBus, container, mod, root);
        loader.registerSubscribers(modClass.getPackageName(), modId, dist);
        if (ModList.get().isLoaded("kubejs"))
            KubeJS.start(modBus); // KubeJS's own mod: plug-ins and startup scripts, builders on RegisterEvent

        loader.register();
        loader.configDir = Path.of(System.getProperty("fml.configDir", "run/config"));
        loader.loadConfigs(false);
        if (!mode.equals("data")) {
            loader.dispatch(new FMLCommonSetupEvent());
            modBus.post(new RegisterCapabilitiesEvent());
        }
        if (mode.equals("client"))
            loader.startClient();
        if (!mode.equals("data")) {
            // The stand-in server: tags and recipes from the data on the classpath, one level to play in.
            MultiPackResourceManager data = new MultiPackResourceManager("data", modClass.getClassLoader());
            if (ModList.get().isLoaded("kubejs"))
                KubeJS.addServerData(data);
            loader.server = new MinecraftServer(data);
            loader.loadConfigs(true); // SERVER configs load with the world, as FML loads them on server start
            ServerLifecycleHooks.handleServerAboutToStart(loader.server);
        }
        if (mode.equals("client"))
            loader.joinClient();
        if (mode.equals("data"))
            loader.gatherData(dataOutput);
        return loader;
    }

    // Data generation for the started mod: its providers write server and client data into the folder.
    public void gatherData(Path output) {
        DataGenerator generator = new DataGenerator(output);
        modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(new HolderLookup.Provider() {}), true, true));
        generator.run();
    }

    private boolean clientStarted;
    public Map<ModelResourceLocation, BakedModel> models; // the client's baked block models, after ModelEvent
    public final List<Pack> clientPacks = new ArrayList<>(); // packs the mod offers to the client's pack list

    /** The client phase, also for a mod already started on the server side: Dist.CLIENT subscribers, then the client events. */
    public synchronized StandInLoader startClient() throws Exception {
        if (clientStarted)
            return this;
        clientStarted = true;
        registerSubscribers(mod.getClass().getPackageName(), container.getModId(), Dist.CLIENT);
        dispatch(new FMLClientSetupEvent());
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new RegisterParticleProvidersEvent());
        AddPackFindersEvent packFinders = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
        modBus.post(packFinders);
        packFinders.sources.forEach(source -> source.loadPacks(clientPacks::add)); // the client's pack list
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        // The client's resource load: KubeJS's generated pack joins the assets, then lang and block models are read
        if (ModList.get().isLoaded("kubejs"))
            KubeJS.addClientAssets((MultiPackResourceManager) Minecraft.getInstance().getResourceManager());
        Language.load(Minecraft.getInstance().getResourceManager());
        models = bakeBlockModels();
        modBus.post(new ModelEvent.ModifyBakingResult(models));
        PonderIndex.registerAll(); // Ponder's own client start indexes the plug-ins' scenes and tags
        if (server != null)
            joinClient();
        return this;
    }

    private void joinClient() throws Exception {
        Minecraft.getInstance().connection = new ClientPacketListener(server.getRecipeManager()); // the client joins
        if (ModList.get().isLoaded("jei"))
            JeiStarter.start();
    }

    // The baking result: each block state a blockstate file's variant names gets a model of one quad per face, its
    // sprite the model's texture for that face (the face, top/bottom, end/side, all, particle; parents followed).
    private static Map<ModelResourceLocation, BakedModel> bakeBlockModels() throws IOException {
        ResourceManager assets = Minecraft.getInstance().getResourceManager();
        Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
        for (Block block : BuiltInRegistries.BLOCK) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            Optional<Resource> file = assets.getResource(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blockstates/" + id.getPath() + ".json"));
            JsonObject variants = file.isEmpty() ? null : json(file.get()).getAsJsonObject("variants");
            // Only blockstate files with a "variants" object are read. A block whose file uses
            // "multipart" gets no entry in the map at all, whereas the game bakes multipart models
            // from their parts.
            if (variants == null)
                continue;
            for (ModelResourceLocation location : ModelSwapper.getAllBlockStateModelLocations(block)) {
                List<String> values = List.of(location.variant().split(","));
                for (Map.Entry<String, JsonElement> variant : variants.entrySet()) {
                    if (!values.containsAll(variant.getKey().isEmpty() ? List.of() : List.of(variant.getKey().split(","))))
                        continue;
                    // For a weighted list of variant models, only the first entry is used. The
                    // game bakes every entry and picks among them by weight.
                    JsonElement model = variant.getValue().isJsonArray() ? variant.getValue().getAsJsonArray().get(0) : variant.getValue();
                    Map<String, String> textures = textures(assets, ResourceLocation.parse(model.getAsJsonObject().get("model").getAsString()));
                    Map<Direction, List<BakedQuad>> quads = new EnumMap<>(Direction.class);
                    for (Direction face : Direction.values()) {
                        String texture = Stream.of(face.getName(), face == Direction.UP ? "top" : face == Direction.DOWN ? "bottom" : "side",
                                face.getAxis().isVertical() ? "end" : "side", "all", "particle").map(textures::get).filter(t -> t != null).findFirst().orElse(null);
                        // Each face gets exactly one quad, carrying only the face and the sprite.
                        // Model "elements", UVs, rotations and tints are never read, whereas the
                        // game bakes a quad for each element face.
                        quads.put(face, texture == null ? List.of() : List.of(new BakedQuad(face,
                                Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(ResourceLocation.parse(texture)))));
                    }
                    models.put(location, new BakedBlockModel(quads));
                    break;
                }
            }
        }
        return models;
    }

    private record BakedBlockModel(Map<Direction, List<BakedQuad>> quads) implements BakedModel {
        @Override
        public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType) {
            // A null side always gives an empty list, because every quad here is filed under a
            // face. In the game, a null side returns the model's unculled quads, so code that asks
            // for those sees none here.
            return side == null ? List.of() : quads.get(side);
        }
    }

    // A model's textures with its parents', "#key" references resolved.
    private static Map<String, String> textures(ResourceManager assets, ResourceLocation model) throws IOException {
        Map<String, String> textures = new HashMap<>();
        for (ResourceLocation at = model; at != null; ) {
            Optional<Resource> file = assets.getResource(ResourceLocation.fromNamespaceAndPath(at.getNamespace(), "models/" + at.getPath() + ".json"));
            if (file.isEmpty())
                break;
            JsonObject json = json(file.get());
            if (json.has("textures"))
                json.getAsJsonObject("textures").entrySet().forEach(e -> textures.putIfAbsent(e.getKey(), e.getValue().getAsString()));
            at = json.has("parent") ? ResourceLocation.parse(json.get("parent").getAsString()) : null;
        }
        textures.replaceAll((key, value) -> {
            for (int i = 0; value != null && value.startsWith("#") && i < 8; i++)
                value = textures.get(value.substring(1));
            return value;
        });
        textures.values().removeIf(v -> v == null);
        return textures;
    }

    private static JsonObject json(Resource resource) throws IOException {
        try (var reader = resource.openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void register() {
        List<Registry<?>> registries = new ArrayList<>();
        NeoForgeRegistries.CONDITION_SERIALIZERS.key(); // loads NeoForge's own registries into the root one first
        BuiltInRegistries.REGISTRY.forEach(registries::add);
        for (Registry<?> registry : registries)
            modBus.post(new RegisterEvent((MappedRegistry<?>) registry));
    }

    private void dispatch(ParallelDispatchEvent event) {
        modBus.post(event);
        // All listeners run one after another on the calling thread, and enqueued work runs right
        // after the post. FML dispatches this event to mods in parallel and then runs their
        // enqueued work on the main thread.
        event.runEnqueuedWork();
    }

    private void loadConfigs(boolean server) throws IOException {
        for (ModConfig config : container.getConfigs())
            if ((config.getType() == ModConfig.Type.SERVER) == server) {
                config.getSpec().load(configDir.resolve(config.getFileName()));
                modBus.post(new ModConfigEvent.Loading(config));
            }
    }

    /** Reads every loaded config file again and posts Reloading, as FML's file watcher does when a file changes. */
    public void reloadConfigs() throws IOException {
        for (ModConfig config : container.getConfigs())
            if (config.getSpec().isLoaded()) {
                config.getSpec().load(configDir.resolve(config.getFileName()));
                modBus.post(new ModConfigEvent.Reloading(config));
            }
    }

    /** The names, sorted, of the classes below root (in package pkg and its subpackages; "" for all) whose class file mentions the annotation. */
    public static List<String> scanClasses(Path root, String pkg, Class<? extends Annotation> annotation) throws IOException {
        // A class matches when its raw bytes contain the annotation's descriptor anywhere, not
        // only when it carries the annotation at class level. This differs from FML, which reads
        // annotations from scanned class data. registerSubscribers re-checks the actual annotation
        // after loading the class.
        String descriptor = "L" + annotation.getName().replace('.', '/') + ";";
        String folder = pkg.isEmpty() ? "" : pkg.replace('.', '/') + "/";
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String rel = root.relativize(file).toString().replace('\\', '/');
                if (rel.endsWith(".class") && rel.startsWith(folder)
                        && new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(descriptor))
                    names.add(rel.substring(0, rel.length() - 6).replace('/', '.'));
            }
        }
        names.sort(null);
        return names;
    }

    private void registerSubscribers(String pkg, String modId, Dist dist) throws IOException, ClassNotFoundException {
        for (String name : scanClasses(modRoot, pkg, EventBusSubscriber.class)) {
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            EventBusSubscriber info = type.getAnnotation(EventBusSubscriber.class);
            if (info == null || !info.modid().equals(modId) || !Arrays.asList(info.value()).contains(dist) || subscribers.contains(type))
                continue;
            subscribers.add(type);
            for (Method method : type.getDeclaredMethods())
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class))
                    addListener(method, info.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Event> void addListener(Method method, IEventBus bus) {
        Class<T> eventType = (Class<T>) method.getParameterTypes()[0];
        SubscribeEvent info = method.getAnnotation(SubscribeEvent.class);
        method.setAccessible(true);
        bus.addListener(info.priority(), info.receiveCanceled(), eventType, event -> {
            try {
                method.invoke(null, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            }
        });
    }

    public void printRegistered(PrintStream out) {
        print(out, "blocks", BuiltInRegistries.BLOCK);
        print(out, "items", BuiltInRegistries.ITEM);
        print(out, "fluids", BuiltInRegistries.FLUID);
        print(out, "block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print(out, "recipe types", BuiltInRegistries.RECIPE_TYPE);
        print(out, "creative tabs", BuiltInRegistries.CREATIVE_MODE_TAB);
        // Each tab's contents, built as the host builds them when the tab is shown.
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            ResourceLocation id = BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab);
            if (id.getNamespace().equals(container.getModId()))
                out.println("creative tab " + id + ": " + String.join(", ", tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true))
                        .stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).toList()));
        }
    }

    // What the client start set up: renderers, visuals, particles, models the mod replaced, packs, Ponder scenes.
    public void printClient(PrintStream out) {
        out.println("block entity renderers: " + BlockEntityRenderers.PROVIDERS.keySet().stream().map(BuiltInRegistries.BLOCK_ENTITY_TYPE::getKey).toList());
        out.println("flywheel visuals: " + SimpleBlockEntityVisualizer.VISUALIZERS.keySet().stream().map(BuiltInRegistries.BLOCK_ENTITY_TYPE::getKey).toList());
        out.println("particle providers: " + ParticleEngine.PROVIDERS.keySet().stream().map(BuiltInRegistries.PARTICLE_TYPE::getKey).toList());
        models.forEach((location, model) -> {
            if (!(model instanceof BakedBlockModel))
                out.println("model " + location + ": " + model.getClass().getSimpleName());
        });
        out.println("client packs: " + clientPacks);
        PonderIndex.getSceneAccess().getRegisteredEntries().forEach(entry -> out.println("ponder " + entry.getKey() + ": " + entry.getValue().getSchematicLocation()));
    }

    private <T> void print(PrintStream out, String what, Registry<T> registry) {
        List<String> ids = new ArrayList<>();
        for (T value : registry) {
            ResourceLocation id = registry.getKey(value);
            if (id.getNamespace().equals(container.getModId()))
                ids.add(id.toString());
        }
        out.println(what + " (" + ids.size() + "): " + String.join(", ", ids));
    }
}
