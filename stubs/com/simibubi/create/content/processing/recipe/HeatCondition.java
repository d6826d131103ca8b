// Stand-in for Create's HeatCondition (com.simibubi.create.content.processing.recipe): heat a processing recipe needs.
package com.simibubi.create.content.processing.recipe;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum HeatCondition {
    NONE(0xFFFFFF), HEATED(0xE88300), SUPERHEATED(0x5C93E8);

    public static final Codec<HeatCondition> CODEC = Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)),
            heat -> heat.name().toLowerCase(Locale.ROOT));

    private final int color;

    HeatCondition(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
