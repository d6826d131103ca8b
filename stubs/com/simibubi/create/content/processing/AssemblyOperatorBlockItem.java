// Stand-in for Create's AssemblyOperatorBlockItem (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.processing;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Places like a plain block item, without Create's lift above a clicked depot or belt.
 */
public class AssemblyOperatorBlockItem extends BlockItem {
    public AssemblyOperatorBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
