// Stand-in for FML's ModList (net.neoforged.fml): the loaded mods by id, filled by the loader.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.neoforged.neoforgespi.language.IModFileInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, IModFileInfo> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * FML's ModList has no public add; here mods are registered by hand.
     */
    public void add(String modId, IModFileInfo file) {
        mods.put(modId, file);
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public List<IModFileInfo> getModFiles() {
        return mods.values().stream().filter(Objects::nonNull).toList();
    }

    public IModFileInfo getModFileById(String modId) {
        return mods.get(modId);
    }
}
