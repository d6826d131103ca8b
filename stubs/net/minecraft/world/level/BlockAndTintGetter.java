// Stand-in for Minecraft's BlockAndTintGetter (net.minecraft): a block view that also answers tint queries.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
