// Stand-in for Create's ModelSwapper (com.simibubi.create): the model locations of every state of a block.
package com.simibubi.create.foundation.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class ModelSwapper {
    public static List<ModelResourceLocation> getAllBlockStateModelLocations(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        List<ModelResourceLocation> locations = new ArrayList<>();
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            locations.add(new ModelResourceLocation(id, variant(state)));
        }
        return locations;
    }

    // For example "facing=north,lit=true": properties sorted by name, each with its serialized value.
    private static String variant(BlockState state) {
        return state.getValues().entrySet().stream()
                .sorted(Map.Entry.comparingByKey((a, b) -> a.getName().compareTo(b.getName())))
                .map(entry -> entry.getKey().getName() + "=" + name(entry.getKey(), entry.getValue()))
                .collect(Collectors.joining(","));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }
}
