// Stand-in for DataFixerUpper's DynamicOps (com.mojang.serialization): converts a format to and from JSON trees.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    T fromJson(JsonElement json);

    JsonElement toJson(T value);
}
