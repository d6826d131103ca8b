package dev.obnedor.steam_letters.api.recipe;

import dev.obnedor.steam_letters.common.recipe.builder.FuelRecipeBuilder;
import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.conditions.ICondition;

/**
 * 固体燃料配方构造器
 *
 * <p>获取方式见 {@link SlRecipeBuilders#solidFuel(String) SlRecipeBuilders.solidFuel(...)}</p>
 *
 * <pre>{@code
 * SlRecipeBuilders.solidFuel("coal_coke")
 *     .item("minecraft:coal_coke")
 *     .time(200)
 *     .register();
 * }</pre>
 */
public class SolidFuelRecipeBuilder {
    /**
     * One item burns for 200 ticks, which is 10 seconds.
     */
    private static final int TICKS_PER_ITEM = 200;

    private final ResourceLocation id;
    private final FuelRecipeBuilder<SolidFuelRecipe> builder;
    private final List<BooleanSupplier> conditions = new ArrayList<>();
    /**
     * Kept as a supplier so the item or tag is resolved only when build() runs at injection.
     */
    private Supplier<Ingredient> ingredient;
    /**
     * A null value means no time was set, and the shared builder's own duration is kept.
     */
    private Integer duration;
    private boolean superheated;

    /**
     * @param id 配方 id
     */
    public SolidFuelRecipeBuilder(ResourceLocation id) {
        this.id = id;
        this.builder = new FuelRecipeBuilder<>(SolidFuelRecipe::new, id);
    }

    /**
     * 指定燃料物品
     *
     * @param item 物品
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder item(ItemLike item) {
        this.ingredient = () -> Ingredient.of(item);
        return this;
    }

    /**
     * 指定燃料物品
     *
     * @param item 燃料 id
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder item(ResourceLocation item) {
        // The registry lookup is inside the supplier, so the id is resolved at build time.
        this.ingredient = () -> Ingredient.of(BuiltInRegistries.ITEM.get(item));
        return this;
    }

    /**
     * 指定燃料物品
     *
     * @param item id 字符串，如 {@code "minecraft:coal_coke"}.
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder item(String item) {
        // The string is parsed right away, so a malformed id throws here rather than at injection.
        return item(ResourceLocation.parse(item));
    }

    /**
     * 指定可作为燃料的物品标签
     *
     * @param tag 物品标签
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder itemTag(TagKey<Item> tag) {
        this.ingredient = () -> Ingredient.of(tag);
        return this;
    }

    /**
     * 以标签 id 的形式指定接受作为燃料的物品标签
     *
     * @param tag 标签 id，如 {@code "forge:coal_coke"}
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder itemTag(ResourceLocation tag) {
        // Only the tag key is created here; which items it contains depends on the tags loaded
        // when the recipe is used.
        return itemTag(ItemTags.create(tag));
    }

    /**
     * 以标签 id 字符串形式指定接受作为燃料的物品标签
     *
     * @param tag 以字符串形式表示的标签 id
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder itemTag(String tag) {
        return itemTag(ResourceLocation.parse(tag));
    }

    /**
     * （高级）直接指定一个完整的物品 {@link Ingredient}
     *
     * @param ingredient 原料
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder ingredient(Ingredient ingredient) {
        this.ingredient = () -> ingredient;
        return this;
    }

    /**
     * 设置燃烧时间，单位为游戏刻（20 刻 = 1 秒）
     *
     * @param ticks 燃烧时间
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder time(int ticks) {
        this.duration = ticks;
        return this;
    }

    /**
     * 以秒为单位设置燃烧时间
     *
     * @param seconds 燃烧时间，单位秒
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder timeSeconds(int seconds) {
        // For example, timeSeconds(15) sets 300 ticks.
        return time(20 * seconds);
    }

    /**
     * 以物品为单位设置燃料时间
     *
     * @param items 燃烧时间，单位物品
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder timeItem(int items) {
        // For example, timeItem(3) gives 3 × 200 = 600 ticks.
        return time(TICKS_PER_ITEM * items);
    }

    /**
     * 标记为过热蒸汽配方
     *
     * @param superheated 是否为过热蒸汽
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder superheated(boolean superheated) {
        this.superheated = superheated;
        return this;
    }

    /**
     * 标记为过热蒸汽配方
     *
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder superheated() {
        return superheated(true);
    }

    /**
     * Conditions add up: every one must pass, and each is evaluated again at every injection.
     */
    private SolidFuelRecipeBuilder when(BooleanSupplier condition) {
        this.conditions.add(condition);
        return this;
    }

    /**
     * 添加一个 Neo 条件，仅当其通过时配方才会被注入
     *
     * @param condition Neo 条件
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder whenCondition(ICondition condition) {
        return when(() -> SlRecipeBuilders.test(condition));
    }

    /**
     * 仅当模组已加载时，配方才会被注入
     *
     * @param modid 模组 id
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder whenModLoaded(String modid) {
        return when(() -> ModList.get().isLoaded(modid));
    }

    /**
     * 仅当模组未加载时，配方才会被注入
     *
     * @param modid 模组id
     * @return 固体燃料配方构造器
     */
    public SolidFuelRecipeBuilder whenModMissing(String modid) {
        return when(() -> !ModList.get().isLoaded(modid));
    }

    /**
     * 构建配方持有者
     *
     * @return 配方持有者
     */
    public RecipeHolder<SolidFuelRecipe> build() {
        // Setters that were never called leave the shared builder untouched. This runs on each
        // injection, so the ingredient is rebuilt every time.
        if (ingredient != null) this.builder.withItemIngredients(ingredient.get());
        if (duration != null) this.builder.duration(duration);

        SolidFuelRecipe recipe = this.builder.build();
        recipe.setSuperheated(superheated);

        // Copied so the missing-ingredient error can be appended.
        List<String> errors = new ArrayList<>(recipe.validate());
        if (recipe.ingredient() == null) errors.add("no item ingredient was given.");
        // Validation errors are only logged, and the recipe is still injected.
        SlRecipeBuilders.report(id, errors);

        return new RecipeHolder<>(id, recipe);
    }

    /**
     * 将配方加入待注入队列
     *
     * @return 配方 ID
     */
    public ResourceLocation register() {
        // The build method is stored, so later setter calls affect the next injection. Conditions
        // are copied now, so conditions added after this call are ignored.
        return SlRecipeBuilders.register(id, this::build, conditions);
    }
}
