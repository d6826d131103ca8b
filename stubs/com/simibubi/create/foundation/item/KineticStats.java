// Stand-in for Create's KineticStats (com.simibubi.create.foundation.item): the stress part of tooltips for kinetic blocks.
package com.simibubi.create.foundation.item;

import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.base.IRotate;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class KineticStats implements TooltipModifier {
    private final Block block;

    public KineticStats(Block block) {
        this.block = block;
    }

    // Only block items of rotating blocks get stats; anything else has none.
    public static KineticStats create(Item item) {
        return item instanceof BlockItem blockItem && blockItem.getBlock() instanceof IRotate ? new KineticStats(blockItem.getBlock()) : null;
    }

    @Override
    public void modify(ItemTooltipEvent context) {
        // Only stress impact is shown; Create's version also lists generated capacity and draws
        // level bars.
        double impact = BlockStressValues.getImpact(block);
        if (impact > 0 && !((IRotate) block).hideStressImpact()) {
            context.getToolTip().add(Component.translatable("create.tooltip.stressImpact").append(" " + impact + "x"));
        }
    }
}
