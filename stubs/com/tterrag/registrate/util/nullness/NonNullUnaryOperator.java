// Stand-in for Registrate's NonNullUnaryOperator (com.tterrag.registrate): a unary operator over non-null values.
package com.tterrag.registrate.util.nullness;

@FunctionalInterface
public interface NonNullUnaryOperator<T> extends NonNullFunction<T, T> {
}
