// Stand-in for NeoForge's ConfiguredModel (net.neoforged.neoforge.client.model.generators): one blockstate variant model with rotation.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.function.Function;

public record ConfiguredModel(ModelFile model, int rotationX, int rotationY) {
    // A blockstate variant accepts only quarter turns 0, 90, 180 and 270.
    public ConfiguredModel {
        for (int rotation : new int[]{rotationX, rotationY})
            if (rotation % 90 != 0 || rotation < 0 || rotation >= 360)
                throw new IllegalArgumentException("Invalid model rotation " + rotation);
    }

    /**
     * Writes only model, x and y; NeoForge's ConfiguredModel also carries uvlock and weight and
     * writes them when uvlock is set or weight differs from 1, which this stub cannot express.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (rotationX != 0) json.addProperty("x", rotationX);
        if (rotationY != 0) json.addProperty("y", rotationY);
        return json;
    }

    public static Builder<?> builder() {
        return new Builder<Void>(null);
    }

    public static class Builder<T> {
        private final Function<ConfiguredModel[], T> callback;
        private ModelFile model;
        private int rotationX;
        private int rotationY;

        Builder(Function<ConfiguredModel[], T> callback) {
            this.callback = callback;
        }

        public Builder<T> modelFile(ModelFile model) {
            this.model = model;
            return this;
        }

        public Builder<T> rotationX(int rotationX) {
            this.rotationX = rotationX;
            return this;
        }

        public Builder<T> rotationY(int rotationY) {
            this.rotationY = rotationY;
            return this;
        }

        public ConfiguredModel[] build() {
            return new ConfiguredModel[]{new ConfiguredModel(model, rotationX, rotationY)};
        }

        public T addModel() {
            return callback.apply(build());
        }
    }
}
