// Stand-in for FML's mod loader (net.neoforged.fml.loading): starts the mod on one side and posts the lifecycle events in order.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.PrintStream;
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

import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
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

    private StandInLoader(IEventBus modBus, ModContainer container, Object mod) {
        this.modBus = modBus;
        this.container = container;
        this.mod = mod;
    }

    public static void main(String[] args) throws Exception {
        String mode = args.length > 0 ? args[0] : "server";
        start(mode, mode.equals("data") ? Path.of(args[1]) : null).printRegistered(System.out);
    }

    /** mode: server, client or data (dataOutput is then the output folder). */
    public static StandInLoader start(String mode, Path dataOutput) throws Exception {
        Dist dist = mode.equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        FMLEnvironment.dist = dist;
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();

        Class<?> modClass = Class.forName(MOD_CLASS);
        String modId = modClass.getAnnotation(Mod.class).value();
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        ModList.get().add(modId, () -> names -> resource(root, names));
        for (String other : System.getProperty("fml.mods", "minecraft,neoforge,create").split(","))
            if (!other.isBlank())
                ModList.get().add(other.trim(), null);

        ModContainer container = new ModContainer(modId);
        Object mod = modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        StandInLoader loader = new StandInLoader(modBus, container, mod);
        loader.registerSubscribers(root, modClass.getPackageName(), modId, dist);

        loader.register();
        loader.loadConfigs(Path.of(System.getProperty("fml.configDir", "run/config")));
        if (!mode.equals("data")) {
            loader.dispatch(new FMLCommonSetupEvent());
            modBus.post(new RegisterCapabilitiesEvent());
        }
        if (mode.equals("client")) {
            loader.dispatch(new FMLClientSetupEvent());
            modBus.post(new RegisterClientExtensionsEvent());
            modBus.post(new RegisterParticleProvidersEvent());
            modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES));
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new ModelEvent.ModifyBakingResult(new HashMap<>()));
        }
        if (!mode.equals("data")) {
            // The stand-in server: tags and recipes from the data on the classpath, one level to play in.
            loader.server = new MinecraftServer(new MultiPackResourceManager("data", modClass.getClassLoader()));
            ServerLifecycleHooks.handleServerAboutToStart(loader.server);
        }
        if (mode.equals("data")) {
            DataGenerator generator = new DataGenerator(dataOutput);
            modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(new HolderLookup.Provider() {}), true, true));
            generator.run();
        }
        return loader;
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
        event.runEnqueuedWork();
    }

    private void loadConfigs(Path configDir) throws IOException {
        for (ModConfig config : container.getConfigs()) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    private void registerSubscribers(Path root, String pkg, String modId, Dist dist) throws IOException, ClassNotFoundException {
        String descriptor = "L" + EventBusSubscriber.class.getName().replace('.', '/') + ";";
        List<String> names = new ArrayList<>();
        try (var jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root);
             Stream<Path> files = Files.walk(jar == null ? root : jar.getPath("/"))) {
            Path base = jar == null ? root : jar.getPath("/");
            for (Path file : (Iterable<Path>) files::iterator) {
                String rel = base.relativize(file).toString().replace('\\', '/');
                if (rel.endsWith(".class") && rel.startsWith(pkg.replace('.', '/') + "/")
                        && new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(descriptor))
                    names.add(rel.substring(0, rel.length() - 6).replace('/', '.'));
            }
        }
        names.sort(null);
        for (String name : names) {
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            EventBusSubscriber info = type.getAnnotation(EventBusSubscriber.class);
            if (info == null || !info.modid().equals(modId) || !Arrays.asList(info.value()).contains(dist))
                continue;
            subscribers.add(type);
            for (Method method : type.getDeclaredMethods())
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class))
                    addListener(method);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Event> void addListener(Method method) {
        Class<T> eventType = (Class<T>) method.getParameterTypes()[0];
        SubscribeEvent info = method.getAnnotation(SubscribeEvent.class);
        IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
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

    private static Path resource(Path root, String... names) {
        try {
            Path base = Files.isDirectory(root) ? root : FileSystems.newFileSystem(root).getPath("/");
            return base.resolve(String.join("/", names));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void printRegistered(PrintStream out) {
        print(out, "blocks", BuiltInRegistries.BLOCK);
        print(out, "items", BuiltInRegistries.ITEM);
        print(out, "fluids", BuiltInRegistries.FLUID);
        print(out, "block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print(out, "recipe types", BuiltInRegistries.RECIPE_TYPE);
        print(out, "creative tabs", BuiltInRegistries.CREATIVE_MODE_TAB);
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
