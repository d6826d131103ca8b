// Stand-in for Create's ItemDescription (com.simibubi.create.foundation.item): the summary part of Create-style tooltips.
package com.simibubi.create.foundation.item;

import net.createmod.catnip.lang.FontHelper;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class ItemDescription {
    public static class Modifier implements TooltipModifier {
        private final Item item;
        private final FontHelper.Palette palette;

        public Modifier(Item item, FontHelper.Palette palette) {
            this.item = item;
            this.palette = palette;
        }

        // Appends the item's summary line ("<id>.tooltip.summary") in the palette's primary style, when the lang has that key.
        @Override
        public void modify(ItemTooltipEvent context) {
            // Adds one unwrapped line; Create's modifier builds a Shift-held summary with wrapping
            // and key hints.
            String key = item.getDescriptionId() + ".tooltip.summary";
            if (Language.getInstance().getOrDefault(key, null) != null) {
                context.getToolTip().add(Component.translatable(key).withStyle(style -> palette.primary()));
            }
        }
    }
}
