// Stand-in for Ponder's LangRegistryAccess (net.createmod.ponder): plain host interface, members the mod calls.
package net.createmod.ponder.api.registration;

import java.util.function.BiConsumer;

public interface LangRegistryAccess {
    void provideLang(String modId, BiConsumer<String, String> consumer);
}
