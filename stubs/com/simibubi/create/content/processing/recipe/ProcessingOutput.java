// Stand-in for Create's ProcessingOutput (com.simibubi.create.content.processing.recipe): an item result with a chance.
package com.simibubi.create.content.processing.recipe;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ProcessingOutput {
    public static final Codec<ProcessingOutput> CODEC_NEW = Codec.of(output -> {
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(output.stack.getItem()).toString());
        if (output.stack.getCount() != 1) json.addProperty("count", output.stack.getCount());
        if (output.chance != 1) json.addProperty("chance", output.chance);
        return json;
    }, element -> {
        JsonObject json = Codec.object(element);
        ResourceLocation id = ResourceLocation.parse(json.get("id").getAsString());
        if (!BuiltInRegistries.ITEM.containsKey(id)) throw new IllegalArgumentException("Unknown item '" + id + "'");
        int count = json.has("count") ? Codec.INT.read(json.get("count")) : 1;
        return new ProcessingOutput(new ItemStack(BuiltInRegistries.ITEM.get(id), count),
                json.has("chance") ? Codec.FLOAT.read(json.get("chance")) : 1);
    });

    private final ItemStack stack;
    private final float chance;

    public ProcessingOutput(ItemStack stack, float chance) {
        this.stack = stack;
        this.chance = chance;
    }

    public ItemStack getStack() {
        return stack;
    }

    // One roll: a copy of the result, or nothing when a chance below one misses.
    public ItemStack rollOutput() {
        // Rolls once for the whole stack; Create rolls each item of the count apart, so count 3 at
        // chance 0.5 can give 0 to 3.
        if (chance < 1 && ThreadLocalRandom.current().nextFloat() >= chance) {
            return ItemStack.EMPTY;
        }
        return stack.copy();
    }
}
