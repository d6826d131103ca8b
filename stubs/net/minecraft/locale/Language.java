// Stand-in for Minecraft's Language (net.minecraft.locale): the en_us lang files of every namespace on the classpath, or of the client's resources once it loads them.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null)
            load(new MultiPackResourceManager("assets", Language.class.getClassLoader()));
        return instance;
    }

    // The language read again from the given assets, as the client does when it loads its resource packs.
    public static synchronized void load(ResourceManager assets) {
        instance = new Language();
        for (Resource lang : assets.listResources("lang", id -> id.getPath().equals("lang/en_us.json")).values()) {
            try (Reader reader = lang.openAsReader()) {
                // putIfAbsent keeps the first file's value for a key, while Minecraft's client
                // lets a later resource pack override an earlier one.
                JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                        .forEach(entry -> instance.table.putIfAbsent(entry.getKey(), entry.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public String getOrDefault(String key, String defaultValue) {
        return table.getOrDefault(key, defaultValue);
    }
}
