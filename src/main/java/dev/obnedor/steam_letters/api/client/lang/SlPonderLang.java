/*
 * Gathers the steam_letters Ponder translation entries once and counts how many belong to a given
 * scene path.
 */
package dev.obnedor.steam_letters.api.client.lang;

import dev.obnedor.steam_letters.client.ponder.SlPonderPlugin;

import java.util.LinkedHashMap;
import java.util.Map;

import net.createmod.ponder.api.registration.LangRegistryAccess;
import net.createmod.ponder.foundation.PonderIndex;

public class SlPonderLang {
    private static final String PREFIX = "steam_letters.ponder.";
    private static Map<String, String> entries;

    /**
     * On the first call it registers the Ponder plugin, then has the Ponder lang access emit every
     * steam_letters entry into an insertion-ordered map, which is cached and returned on later
     * calls.
     */
    public static Map<String, String> entries() {
        if (entries == null) {
            Map<String, String> lang = new LinkedHashMap<>();

            LangRegistryAccess access = PonderIndex.getLangAccess();
            SlPonderPlugin.register();
            access.provideLang("steam_letters", lang::put);
            entries = lang;
        }
        return entries;
    }

    /**
     * Counts the header key plus every text_ key; path "basin" matches
     * "steam_letters.ponder.basin.header" and "steam_letters.ponder.basin.text_1".
     */
    public static int count(String indexPath) {
        String header = PREFIX + indexPath + ".header";
        String textPrefix = PREFIX + indexPath + ".text_";
        int count = 0;
        for (String key : entries().keySet()) {
            if (header.equals(key) || key.startsWith(textPrefix)) {
                count++;
            }
        }
        return count;
    }
}
