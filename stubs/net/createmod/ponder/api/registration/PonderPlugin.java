// Stand-in for Ponder's PonderPlugin (net.createmod.ponder): plain host interface, members the mod calls.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

/**
 * In Ponder, registerScenes and registerTags are default no-op methods; here every plugin must
 * implement them.
 */
public interface PonderPlugin {
    String getModId();

    void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper);

    void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper);
}
