package dev.obnedor.steam_letters.compat.kubejs.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * KubeJS 配方的 JSON 一致性处理工具。
 * <p>
 * 配方以 {@code ingredients:[ingredient]} + {@code results:[]} 的形式写出，其中
 * {@code ingredient} 可能是 {@code {item:...}} / {@code {tag:...}} 等对象形态。
 * <p>
 * 本工具把它归一到我们实际解析的字段：
 * <ul>
 *   <li>{@link #writeIngredients}：写出 {@code ingredients} + 空 {@code results}；</li>
 *   <li>{@link #firstIngredient}：读出唯一的输入配料；</li>
 *   <li>{@link #splitItem}：把一个被包成对象的配料拆成分别写入 {@code "item"}/{@code "tag"} 的形式。</li>
 * </ul>
 */
public class BurnerRecipeJson {

    /**
     * 将配料写成单元素的 {@code ingredients} 数组，并写出空 {@code results} 数组。
     *
     * @param json       目标 JSON
     * @param ingredient 配料的 JSON 表达
     */
    public static void writeIngredients(@NotNull JsonObject json, @NotNull JsonObject ingredient) {
        JsonArray ingredients = new JsonArray();
        ingredients.add(ingredient);
        json.add("ingredients", ingredients);
        // results is always written as an empty array, so the output JSON holds both keys even
        // though only the ingredient is supplied.
        json.add("results", new JsonArray());
    }

    /**
     * 读取唯一的输入配料 JSON 对象。
     *
     * @return 第一个输入配料的 JsonObject；若缺失 / 形态异常返回 {@code null}
     */
    @Nullable
    public static JsonObject firstIngredient(@NotNull JsonObject json) {
        if (!json.has("ingredients")) {
            return null;
        }
        JsonElement element = json.get("ingredients");

        // A missing, non-array or empty ingredients value gives null instead of throwing, so
        // callers must handle null.
        if (!element.isJsonArray() || element.getAsJsonArray().isEmpty()) {
            return null;
        }
        JsonElement first = element.getAsJsonArray().get(0);
        // Only the first entry is read. A bare string or other non-object first entry also gives
        // null.
        return first.isJsonObject() ? first.getAsJsonObject() : null;
    }

    /**
     * 将一个被包装成对象 / 数组 / 字符串的配料拆成 {@code item} / {@code tag} 字段，写入 {@code json}。
     * <p>
     * 适用于 {@code {"item":"a:b"}}、{@code {"tag":"c:x"}}、裸字符串 {@code "a:b"} / {@code "#c:x"}、
     * 数组（取首项）或 {@code {"ingredient":...}} 包装的情形。
     *
     * @param written 已序列化的 ingredient 元素
     * @param json    目标 JSON
     */
    public static void splitItem(@NotNull JsonElement written, @NotNull JsonObject json) {
        // An empty array, a JSON null, or an object with none of item, tag or ingredient leaves
        // json untouched.
        if (written.isJsonObject()) {
            JsonObject object = written.getAsJsonObject();
            if (isPrimitive(object, "item")) {
                // The item value is copied as is, with no '#' stripping; only tags are normalised.
                json.add("item", object.get("item"));
            } else if (isPrimitive(object, "tag")) {
                // For example, "#c:x" becomes "c:x", and "c:x" stays as it is.
                json.addProperty("tag", stripTagPrefix(object.get("tag").getAsString()));
            } else if (object.has("ingredient")) {
                // {"ingredient":...} 包装，再递归拆分
                splitItem(object.get("ingredient"), json);
            }
        } else if (written.isJsonArray() && !written.getAsJsonArray().isEmpty()) {
            // 数组形态：递归取首项
            splitItem(written.getAsJsonArray().get(0), json);
        } else if (written.isJsonPrimitive()) {
            // 裸字符串形态：以 # 开头为 tag，否则为 item id
            String value = written.getAsString();
            if (!value.isEmpty() && value.charAt(0) == '#') {
                json.addProperty("tag", value.substring(1));
            } else {
                json.addProperty("item", value);
            }
        }
    }

    private static boolean isPrimitive(@NotNull JsonObject object, @NotNull String name) {
        // A JSON null value is not a primitive, so {"item":null} falls through to the tag and
        // ingredient checks.
        return object.has(name) && object.get(name).isJsonPrimitive();
    }

    private static @NotNull String stripTagPrefix(@NotNull String value) {
        return !value.isEmpty() && value.charAt(0) == '#' ? value.substring(1) : value;
    }
}
