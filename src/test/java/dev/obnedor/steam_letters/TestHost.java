package dev.obnedor.steam_letters;

import java.nio.file.Path;

import net.neoforged.fml.loading.StandInLoader;

/** Starts the mod once per test run, as the stand-in loader does for the README's server start. */
public final class TestHost {
    private static StandInLoader loader;

    private TestHost() {}

    public static synchronized StandInLoader start() {
        if (loader == null) {
            System.setProperty("fml.configDir", Path.of("target", "test-config").toString());
            try {
                loader = StandInLoader.start("server", null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return loader;
    }
}
