// Stand-in for DataFixerUpper's MapCodec (com.mojang.serialization): encodes/decodes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Reads and writes only Gson objects, while DataFixerUpper's MapCodec works on any format's maps
 * through DynamicOps.
 */
public interface MapCodec<A> {
    void write(A value, JsonObject json);

    A read(JsonObject json);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> write, Function<JsonObject, A> read) {
        return new MapCodec<>() {
            @Override
            public void write(A value, JsonObject json) {
                write.accept(value, json);
            }

            @Override
            public A read(JsonObject json) {
                return read.apply(json);
            }
        };
    }

    default <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of((value, json) -> write(from.apply(value), json), json -> to.apply(read(json)));
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    default Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject json = new JsonObject();
            write(value, json);
            return json;
        }, json -> read(Codec.object(json)));
    }
}
