// Stand-in for NeoForge's VariantBlockStateBuilder (net.neoforged.neoforge.client.model.generators): "variants" blockstate JSON for one block.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class VariantBlockStateBuilder {
    private final Block owner;
    private final Map<String, ConfiguredModel[]> models = new LinkedHashMap<>();

    public VariantBlockStateBuilder(Block owner) {
        this.owner = owner;
    }

    public class PartialBlockstate {
        private final Map<Property<?>, Comparable<?>> setStates = new LinkedHashMap<>();

        public <T extends Comparable<T>> PartialBlockstate with(Property<T> property, T value) {
            // Takes any property; NeoForge throws when the block does not have it.
            setStates.put(property, value);
            return this;
        }

        public ConfiguredModel.Builder<PartialBlockstate> modelForState() {
            return new ConfiguredModel.Builder<>(models -> {
                VariantBlockStateBuilder.this.models.put(key(setStates), models);
                return this;
            });
        }
    }

    public PartialBlockstate partialState() {
        return new PartialBlockstate();
    }

    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : owner.getStateDefinition().getPossibleStates()) {
            models.put(key(state.getValues()), mapper.apply(state));
        }
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String key(Map<Property<?>, Comparable<?>> values) {
        return values.entrySet().stream()
                .map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).getName((Comparable) e.getValue()))
                .collect(Collectors.joining(","));
    }

    /**
     * Writes only the variants that were set; NeoForge throws when some state of the block is left
     * without a model.
     */
    public JsonObject toJson() {
        JsonObject variants = new JsonObject();
        models.forEach((key, configured) -> {
            if (configured.length == 1) {
                variants.add(key, configured[0].toJson());
            } else {
                JsonArray array = new JsonArray();
                for (ConfiguredModel model : configured) array.add(model.toJson());
                variants.add(key, array);
            }
        });
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }
}
