// Stand-in for DataFixerUpper's Codec (com.mojang.serialization): encodes/decodes values to JSON trees (Gson).
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/**
 * Unlike DataFixerUpper's Codec, which encodes into any DynamicOps format directly, this one
 * always builds a Gson tree and hands it through ops.fromJson or ops.toJson; exceptions from write
 * or read become DataResult errors only in encodeStart and parse.
 */
public interface Codec<A> {
    JsonElement write(A value);

    A read(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> write, Function<JsonElement, A> read) {
        return new Codec<>() {
            @Override
            public JsonElement write(A value) {
                return write.apply(value);
            }

            @Override
            public A read(JsonElement json) {
                return read.apply(json);
            }
        };
    }

    private static JsonPrimitive primitive(JsonElement json, boolean number) {
        if (json != null && json.isJsonPrimitive() && (number ? json.getAsJsonPrimitive().isNumber() : !json.getAsJsonPrimitive().isNumber())) {
            return json.getAsJsonPrimitive();
        }
        throw new JsonParseException("Not a " + (number ? "number" : "string or boolean") + ": " + json);
    }

    Codec<Integer> INT = of(JsonPrimitive::new, json -> primitive(json, true).getAsInt());
    Codec<Float> FLOAT = of(JsonPrimitive::new, json -> primitive(json, true).getAsFloat());
    /**
     * A JSON boolean reads here as the string "true" or "false", while DataFixerUpper's STRING
     * under JsonOps rejects it as not a string.
     */
    Codec<String> STRING = of(JsonPrimitive::new, json -> primitive(json, false).getAsString());
    Codec<Boolean> BOOL = of(JsonPrimitive::new, json -> {
        JsonPrimitive primitive = primitive(json, false);
        if (!primitive.isBoolean()) throw new JsonParseException("Not a boolean: " + json);
        return primitive.getAsBoolean();
    });

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return of(either -> either.map(first::write, second::write), json -> {
            try {
                return Either.left(first.read(json));
            } catch (RuntimeException e) {
                return Either.right(second.read(json));
            }
        });
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        try {
            return DataResult.success(ops.fromJson(write(value)));
        } catch (RuntimeException e) {
            return DataResult.error(e::getMessage);
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(read(ops.toJson(input)));
        } catch (RuntimeException e) {
            return DataResult.error(e::getMessage);
        }
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(write(value)));
            return array;
        }, json -> {
            if (!json.isJsonArray()) throw new JsonParseException("Not a list: " + json);
            List<A> list = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> list.add(read(element)));
            return list;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> write(from.apply(value)), json -> to.apply(read(json)));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, json) -> json.add(name, write(value)), json -> {
            if (!json.has(name)) throw new JsonParseException("No key " + name + " in " + json);
            return read(json.get(name));
        });
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((value, json) -> value.ifPresent(v -> json.add(name, write(v))),
                json -> json.has(name) ? Optional.of(read(json.get(name))) : Optional.empty());
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of((value, json) -> {
            if (!Objects.equals(value, defaultValue)) json.add(name, write(value));
        }, json -> json.has(name) ? read(json.get(name)) : defaultValue);
    }

    static JsonObject object(JsonElement json) {
        if (json == null || !json.isJsonObject()) throw new JsonParseException("Not an object: " + json);
        return json.getAsJsonObject();
    }
}
