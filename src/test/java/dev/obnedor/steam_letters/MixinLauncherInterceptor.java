/*
 * Runs every JUnit invocation with the Mixin class loader as the thread's context loader, so tests
 * resolve classes where the mod's mixins apply. The loader is fetched once per interceptor, and
 * the thread's earlier context loader is always put back.
 */
package dev.obnedor.steam_letters;

import net.neoforged.fml.loading.MixinLaunch;

import org.junit.platform.launcher.LauncherInterceptor;

/** Loads and runs the tests inside the stand-in loader's Mixin class loader, so the mod starts with its mixins applied. */
public class MixinLauncherInterceptor implements LauncherInterceptor {
    private final ClassLoader classes;

    public MixinLauncherInterceptor() throws Exception {
        classes = MixinLaunch.classLoader();
    }

    @Override
    public <T> T intercept(Invocation<T> invocation) {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(classes); // JUnit loads the test classes through the context class loader
        try {
            return invocation.proceed();
        } finally {
            // Restoring in finally means a failing invocation cannot leave the Mixin loader set on
            // the thread.
            thread.setContextClassLoader(previous);
        }
    }

    @Override
    public void close() {
    }
}
