// Stand-in for Registrate's NonNullBiFunction (com.tterrag.registrate): a two-argument function over non-null values.
package com.tterrag.registrate.util.nullness;

import java.util.function.BiFunction;

@FunctionalInterface
public interface NonNullBiFunction<T, U, R> extends BiFunction<T, U, R> {
}
