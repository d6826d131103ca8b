/*
 * Starts the mod once per JVM and returns the same loader to every test, synchronized so parallel
 * callers cannot start it twice. Before the first start it sets system properties for the config
 * directory, the list of present mods and the KubeJS script class. startClient runs the client
 * phase on that shared loader.
 */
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
            // KubeJS and JEI present; the test script stands for a modpack's scripts (ids in kubejs:test_*)
            System.setProperty("fml.mods", "minecraft,neoforge,create,kubejs,jei");
            System.setProperty("kubejs.scripts", "dev.obnedor.steam_letters.compat.kubejs.TestKubeScript");
            try {
                loader = StandInLoader.start("server", null);
            } catch (Exception e) {
                // Checked failures are wrapped so that callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        return loader;
    }

    /** The same mod with its client phase run too (client subscribers, client events). */
    public static synchronized StandInLoader startClient() {
        try {
            // start() makes sure the server side exists before the loader's client phase is run.
            return start().startClient();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
