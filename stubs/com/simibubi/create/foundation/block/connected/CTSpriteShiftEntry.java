// Stand-in for Create's CTSpriteShiftEntry (com.simibubi.create): shifts an original sprite onto a connected sheet.
package com.simibubi.create.foundation.block.connected;

import net.minecraft.resources.ResourceLocation;

public record CTSpriteShiftEntry(AllCTTypes type, ResourceLocation original, ResourceLocation target) {
}
