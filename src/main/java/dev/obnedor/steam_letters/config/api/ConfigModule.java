/*
 * Base for config sections: the constructor opens a named section on the shared spec builder, has
 * the subclass define its entries inside it, then closes that section again.
 */
package dev.obnedor.steam_letters.config.api;

import net.neoforged.neoforge.common.ModConfigSpec;

public abstract class ConfigModule {

    protected final ModConfigSpec.Builder builder;
    protected final String path;

    public ConfigModule(ModConfigSpec.Builder builder, String path) {
        this.builder = builder;
        this.path    = path;

        builder
                .translation(translationKey(path))
                .push(path);
        // Runs from the super call, before any subclass instance fields are set, so subclasses
        // store their entries in static fields.
        addConfigs();
        builder.pop();
    }

    protected abstract void addConfigs();

    /**
     * For path "advanced_spout" and name "capacity" this gives
     * "steam_letters.config.advanced_spout.capacity".
     */
    protected String key(String name) {
        return translationKey(path, name);
    }

    public static String translationKey(String... path) {
        return "steam_letters.config." + String.join(".", path);
    }

    public static boolean validateString(Object value) {
        return value instanceof String;
    }
}
