// Stand-in for FML's Mixin launch (net.neoforged.fml.loading): the host and the mods run in one class loader whose
// classes pass through Mixin's transformer, with the mixin configs that the mods' neoforge.mods.toml name.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.CodeSource;
import java.security.cert.Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BinaryOperator;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinServiceBootstrap;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class MixinLaunch {
    private static final String NAME = "mixin";
    // Loaded from the launching class loader, so that a test runner and its tests share these types.
    private static final List<String> SHARED = List.of("org.junit.", "org.opentest4j.", "org.apiguardian.");
    private static TransformingClassLoader loader;

    private MixinLaunch() {}

    /**
     * The class loader in which the stand-in host and the mod run with the mods' mixins applied: the class that starts
     * them (the loader's main, a test class) is loaded through it. Made once per JVM.
     */
    public static synchronized ClassLoader classLoader() throws Exception {
        if (loader == null) {
            ClassLoader launcher = MixinLaunch.class.getClassLoader();
            URL[] path = launcher instanceof URLClassLoader urls ? urls.getURLs() : classPath();
            TransformingClassLoader made = new TransformingClassLoader(path, launcher);
            Thread thread = Thread.currentThread();
            ClassLoader previous = thread.getContextClassLoader();
            thread.setContextClassLoader(made);
            try {
                @SuppressWarnings("unchecked")
                BinaryOperator<Object> transformer = (BinaryOperator<Object>) made.loadClass(MixinLaunch.class.getName())
                        .getMethod("bootstrap").invoke(null);
                made.transformer = transformer;
            } finally {
                thread.setContextClassLoader(previous);
            }
            loader = made;
        }
        return loader;
    }

    /** True in the classes that run inside the Mixin class loader. */
    public static boolean applied() {
        return NAME.equals(MixinLaunch.class.getClassLoader().getName());
    }

    /** Runs the named class's main inside the Mixin class loader. */
    public static void launch(String mainClass, String[] args) throws Throwable {
        ClassLoader classes = classLoader();
        Thread.currentThread().setContextClassLoader(classes);
        try {
            classes.loadClass(mainClass).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static URL[] classPath() throws IOException {
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[entries.length];
        for (int i = 0; i < entries.length; i++)
            urls[i] = Path.of(entries[i]).toUri().toURL();
        return urls;
    }

    /** Runs inside the Mixin class loader: boots Mixin with each mod's configs and hands back its transformer. */
    public static BinaryOperator<Object> bootstrap() throws Exception {
        MixinBootstrap.init();
        ClassLoader classes = MixinLaunch.class.getClassLoader();
        for (URL toml : Collections.list(classes.getResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = toml.openStream()) {
                Config mods = new TomlParser().parse(in, StandardCharsets.UTF_8);
                for (Config mixins : mods.<List<Config>>getOrElse("mixins", List.of()))
                    Mixins.addConfiguration(mixins.get("config"));
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((Service) MixinService.getService()).createTransformer();
        return (name, bytes) -> transformer.transformClassBytes((String) name, (String) name, (byte[]) bytes);
    }

    // Defines every class of the class path itself, each passed through the transformer once Mixin is booted.
    private static final class TransformingClassLoader extends URLClassLoader {
        private final ClassLoader launcher;
        private BinaryOperator<Object> transformer;

        TransformingClassLoader(URL[] path, ClassLoader launcher) {
            // With the platform loader as parent, every class path class is defined here in one
            // loader, whereas FML loads mods into ModLauncher's module layers.
            super(NAME, path, ClassLoader.getPlatformClassLoader());
            this.launcher = launcher;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String shared : SHARED)
                if (name.startsWith(shared))
                    return launcher.loadClass(name);
            return super.loadClass(name, resolve);
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            String file = name.replace('.', '/') + ".class";
            URL url = findResource(file);
            if (url == null)
                throw new ClassNotFoundException(name);
            byte[] bytes;
            try (InputStream in = url.openStream()) {
                bytes = in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            if (transformer != null && !name.startsWith("org.spongepowered.") && !name.startsWith("org.objectweb.asm."))
                bytes = (byte[]) transformer.apply(name, bytes);
            // The class's code source is its class path entry, as for any class path class.
            String root = url.toString().substring(0, url.toString().length() - file.length());
            try {
                URL location = new URL(root.startsWith("jar:") ? root.substring(4, root.length() - 2) : root);
                return defineClass(name, bytes, 0, bytes.length, new CodeSource(location, (Certificate[]) null));
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    /** Mixin's host service: classes and their bytes come from the Mixin class loader. */
    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        private static ClassLoader classes() {
            return MixinLaunch.class.getClassLoader();
        }

        // Mixin offers its transformer factory to the service while it boots.
        IMixinTransformer createTransformer() {
            return getInternal(IMixinTransformerFactory.class).createTransformer();
        }

        @Override
        public String getName() {
            return "stand-in FML";
        }

        @Override
        public boolean isValid() {
            return applied();
        }

        @Override
        public IClassProvider getClassProvider() {
            return this;
        }

        @Override
        public IClassBytecodeProvider getBytecodeProvider() {
            return this;
        }

        @Override
        public ITransformerProvider getTransformerProvider() {
            return null;
        }

        @Override
        public IClassTracker getClassTracker() {
            return null;
        }

        @Override
        public IMixinAuditTrail getAuditTrail() {
            return null;
        }

        @Override
        public Collection<String> getPlatformAgents() {
            return List.of();
        }

        @Override
        public IContainerHandle getPrimaryContainer() {
            return new ContainerHandleVirtual(getName());
        }

        @Override
        public InputStream getResourceAsStream(String name) {
            return classes().getResourceAsStream(name);
        }

        @Override
        @Deprecated
        public URL[] getClassPath() {
            return ((URLClassLoader) classes()).getURLs();
        }

        @Override
        public Class<?> findClass(String name) throws ClassNotFoundException {
            return findClass(name, true);
        }

        @Override
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, classes());
        }

        @Override
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return findClass(name, initialize);
        }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
            return getClassNode(name, true);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
            return getClassNode(name, runTransformers, 0);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null)
                    throw new ClassNotFoundException(name);
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, readerFlags);
                return node;
            }
        }
    }

    /** Boots the service above. */
    public static class Bootstrap implements IMixinServiceBootstrap {
        @Override
        public String getName() {
            return "stand-in FML";
        }

        @Override
        public String getServiceClassName() {
            return Service.class.getName();
        }

        @Override
        public void bootstrap() {
        }
    }

    /** Mixin's global properties, held in a map. */
    public static class Properties implements IGlobalPropertyService {
        /**
         * Mixin's global properties are held in a plain static map, whereas the ModLauncher
         * service keeps them on the launcher's blackboard.
         */
        private static final Map<IPropertyKey, Object> VALUES = new HashMap<>();

        private record Key(String name) implements IPropertyKey {}

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) {
            return (T) VALUES.get(key);
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            VALUES.put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) VALUES.getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = VALUES.get(key);
            return value == null ? defaultValue : value.toString();
        }
    }
}
