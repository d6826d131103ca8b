// Stand-in for Create's CTSpriteShifter (com.simibubi.create): builds and caches sprite shift entries.
package com.simibubi.create.foundation.block.connected;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class CTSpriteShifter {
    private static final Map<String, CTSpriteShiftEntry> ENTRIES = new HashMap<>();

    public static CTSpriteShiftEntry getCT(AllCTTypes type, ResourceLocation blockTexture, ResourceLocation connectedTexture) {
        return ENTRIES.computeIfAbsent(type + "," + blockTexture + "->" + connectedTexture,
                key -> new CTSpriteShiftEntry(type, blockTexture, connectedTexture));
    }
}
