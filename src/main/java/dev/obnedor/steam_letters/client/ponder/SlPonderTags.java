/*
 * Defines and registers the mod's own Ponder tag, which every storyboard in SlPonderScene carries
 * and which registerTags links back to each storyboard's component.
 */
package dev.obnedor.steam_letters.client.ponder;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.common.register.SlBlocks;

import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class SlPonderTags {
    public static final ResourceLocation SL = SlApis.loadResource("steam_letters");

    public static void register(@NotNull PonderTagRegistrationHelper<ResourceLocation> helper) {
        // addToIndex lists the tag in the Ponder tag index, shown with the bronze steam flywheel.
        helper.registerTag(SL)
                .addToIndex()
                .item(SlBlocks.BRONZE_STEAM_FLYWHEEL, true, false)
                .title("Create: Letter's in Steam")
                .description("Machines")
                .register();
    }
}
