// Stand-in for Minecraft's CompoundTag (net.minecraft): plain host class, members the mod calls.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.of(CompoundTag::toJson, CompoundTag::fromJson);

    private final Map<String, Object> values = new LinkedHashMap<>();

    private static JsonElement toJson(CompoundTag tag) {
        JsonObject json = new JsonObject();
        tag.values.forEach((key, value) -> json.add(key, value instanceof CompoundTag nested ? toJson(nested)
                : value instanceof Number n ? new JsonPrimitive(n)
                : value instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(String.valueOf(value))));
        return json;
    }

    private static CompoundTag fromJson(JsonElement json) {
        CompoundTag tag = new CompoundTag();
        json.getAsJsonObject().entrySet().forEach(entry -> {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                tag.values.put(entry.getKey(), fromJson(value));
            } else if (value.getAsJsonPrimitive().isNumber()) {
                double number = value.getAsDouble();
                tag.values.put(entry.getKey(), number == Math.rint(number) && Math.abs(number) <= Integer.MAX_VALUE ? (Object) (int) number : (Object) number);
            } else if (value.getAsJsonPrimitive().isBoolean()) {
                tag.values.put(entry.getKey(), value.getAsBoolean());
            } else {
                tag.values.put(entry.getKey(), value.getAsString());
            }
        });
        return tag;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Tag put(String key, Tag tag) {
        values.put(key, tag);
        return tag;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String text ? text : "";
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public Tag get(String key) {
        // Numbers, strings and booleans from the put methods are stored as plain values, not tags,
        // so get gives null for them; Minecraft returns the matching tag.
        return values.get(key) instanceof Tag tag ? tag : null;
    }

    public void remove(String key) {
        values.remove(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public double getDouble(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0;
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        return values.get(key) instanceof Number n ? n.floatValue() : 0;
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public long getLong(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return values.get(key) instanceof Boolean b ? b : values.get(key) instanceof Number n && n.intValue() != 0;
    }
}
