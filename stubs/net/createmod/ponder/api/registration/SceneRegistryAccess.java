// Stand-in for Ponder's SceneRegistryAccess (net.createmod.ponder): plain host interface, members the mod calls.
package net.createmod.ponder.api.registration;

import java.util.Collection;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface SceneRegistryAccess {
    Collection<Map.Entry<ResourceLocation, StoryBoardEntry>> getRegisteredEntries();
}
