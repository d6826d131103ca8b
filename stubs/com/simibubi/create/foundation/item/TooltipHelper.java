// Stand-in for Create's TooltipHelper (com.simibubi.create.foundation.item): wraps tooltip text into styled lines.
package com.simibubi.create.foundation.item;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.lang.FontHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

public class TooltipHelper {
    /**
     * This stub wraps by counting characters against this limit, whereas Create measures each word
     * with the game font against a pixel width.
     */
    private static final int MAX_LINE_LENGTH = 40;

    public static List<Component> cutStringTextComponent(String text, FontHelper.Palette palette) {
        return cutStringTextComponent(text, palette.primary(), palette.highlight(), 0);
    }

    // Text between underscores is highlighted (underscores dropped); lines wrap by characters and start with indent spaces.
    public static List<Component> cutStringTextComponent(String text, Style primary, Style highlight, int indent) {
        List<Component> lines = new ArrayList<>();
        MutableComponent line = null;
        int length = 0;
        String[] parts = text.split("_", -1);
        for (int i = 0; i < parts.length; i++) {
            Style style = i % 2 == 0 ? primary : highlight;
            for (String word : parts[i].split("(?<= )")) {
                if (word.isEmpty())
                    continue;
                if (line == null || length > indent && length + word.stripTrailing().length() > MAX_LINE_LENGTH) {
                    line = Component.literal(" ".repeat(indent));
                    lines.add(line);
                    length = indent;
                    word = word.stripLeading();
                }
                line.append(Component.literal(word).withStyle(s -> style));
                length += word.length();
            }
        }
        return lines;
    }
}
