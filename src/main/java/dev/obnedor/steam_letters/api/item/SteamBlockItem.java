/*
 * Adds nothing to BlockItem: the block and properties go straight to the parent, so the class type
 * alone sets these items apart.
 */
package dev.obnedor.steam_letters.api.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

/**
 * Block item of a steam device. The creative tab lists every registered item of this class, so
 * devices added by other mods or scripts show up there too.
 */
public class SteamBlockItem extends BlockItem {
    public SteamBlockItem(Block block, Properties properties) {
        super(block, properties);
    }
}
