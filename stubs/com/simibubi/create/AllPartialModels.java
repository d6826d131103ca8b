// Stand-in for Create's AllPartialModels (com.simibubi.create): Create's partial models the mod draws.
package com.simibubi.create;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.resources.ResourceLocation;

public class AllPartialModels {
    public static final PartialModel
            SHAFT = block("shaft"),
            SHAFT_HALF = block("shaft_half"),
            BOILER_GAUGE_DIAL = block("steam_engine/gauge_dial");

    private static PartialModel block(String path) {
        return PartialModel.of(ResourceLocation.fromNamespaceAndPath("create", "block/" + path));
    }
}
