// Stand-in for Registrate's NonNullFunction (com.tterrag.registrate): a function over non-null values.
package com.tterrag.registrate.util.nullness;

import java.util.function.Function;

@FunctionalInterface
public interface NonNullFunction<T, R> extends Function<T, R> {
}
