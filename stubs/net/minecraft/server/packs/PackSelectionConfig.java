// Stand-in for Minecraft's PackSelectionConfig (net.minecraft.server.packs): how a pack sits in the pack list.
package net.minecraft.server.packs;

import net.minecraft.server.packs.repository.Pack;

public record PackSelectionConfig(boolean required, Pack.Position defaultPosition, boolean fixedPosition) {
}
