// Stand-in for Create's HeatCondition (com.simibubi.create.content.processing.recipe): heat a processing recipe needs.
package com.simibubi.create.content.processing.recipe;

import com.mojang.serialization.Codec;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;

import java.util.Locale;

public enum HeatCondition {
    NONE(0xFFFFFF), HEATED(0xE88300), SUPERHEATED(0x5C93E8);

    public static final Codec<HeatCondition> CODEC = Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)),
            heat -> heat.name().toLowerCase(Locale.ROOT));

    private final int color;

    HeatCondition(int color) {
        this.color = color;
    }

    // Heated needs a burner that is at least fading; superheated needs a seething one.
    public boolean testBlazeBurner(BlazeBurnerBlock.HeatLevel level) {
        return this == NONE || level.ordinal() >= (this == HEATED ? BlazeBurnerBlock.HeatLevel.FADING : BlazeBurnerBlock.HeatLevel.SEETHING).ordinal();
    }

    public int getColor() {
        return color;
    }
}
