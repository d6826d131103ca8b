package dev.obnedor.steam_letters.api.recipe;

import dev.obnedor.steam_letters.common.recipe.builder.FuelRecipeBuilder;
import dev.obnedor.steam_letters.common.recipe.type.FluidFuelRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

/**
 * 液体燃料配方构造器
 *
 * <p>使用 {@link SlRecipeBuilders#fluidFuel(String) SlRecipeBuilders.fluidFuel(...)}
 * 获取。按流体、流体标签或预先构造好的 {@link SizedFluidIngredient}
 * 指定原料，然后选择蒸汽等级即可。配方会随资源重载自动注入</p>
 *
 * <pre>{@code
 * SlRecipeBuilders.fluidFuel("crude_oil")
 *     .fluid("kubejs:crude_oil")
 *     .time(400)
 *     .register();
 * }</pre>
 */
public class FluidFuelRecipeBuilder {
    private final ResourceLocation id;
    private final FuelRecipeBuilder<FluidFuelRecipe> builder;
    private final List<BooleanSupplier> conditions = new ArrayList<>();
    /**
     * Kept as a supplier so the fluid or tag is resolved only when build() runs at injection, not
     * while the builder is being configured.
     */
    private Supplier<SizedFluidIngredient> ingredient;
    /**
     * A null value means no time was set, so build() leaves the shared builder's own duration in
     * place.
     */
    private Integer duration;
    private boolean superheated;

    /**
     * @param id 配方 id
     */
    public FluidFuelRecipeBuilder(ResourceLocation id) {
        this.id = id;
        this.builder = new FuelRecipeBuilder<>(FluidFuelRecipe::new, id);
    }

    /**
     * 指定原料流体（消耗 1 桶 = 1000mB）
     *
     * @param fluid 流体
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder fluid(Fluid fluid) {
        // Every fluid overload fixes the cost at 1000 mB per burn.
        this.ingredient = () -> SizedFluidIngredient.of(fluid, FluidType.BUCKET_VOLUME);
        return this;
    }

    /**
     * 以注册表中的延迟句柄指定原料流体（消耗 1 桶 = 1000mB）
     *
     * @param fluid 流体
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder fluid(Supplier<? extends Fluid> fluid) {
        this.ingredient = () -> SizedFluidIngredient.of(fluid.get(), FluidType.BUCKET_VOLUME);
        return this;
    }

    /**
     * 指定原料流体的 id（消耗 1 桶 = 1000mB）
     *
     * @param fluid 流体 id
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder fluid(ResourceLocation fluid) {
        // The registry lookup happens inside the supplier, so the id is resolved at build time
        // rather than when this method is called.
        this.ingredient = () -> SizedFluidIngredient.of(BuiltInRegistries.FLUID.get(fluid), FluidType.BUCKET_VOLUME);
        return this;
    }

    /**
     * 指定原料流体的 id 字符串（消耗 1 桶 = 1000mB）
     *
     * @param fluid 流体 id 字符串，如 {@code "minecraft:oil"}
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder fluid(String fluid) {
        // The string is parsed right away, so a malformed id throws here instead of at injection.
        return fluid(ResourceLocation.parse(fluid));
    }

    /**
     * 指定可接受的流体标签（消耗 1 桶 = 1000mB）
     *
     * @param tag 流体标签
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder fluidTag(TagKey<Fluid> tag) {
        this.ingredient = () -> SizedFluidIngredient.of(tag, FluidType.BUCKET_VOLUME);
        return this;
    }

    /**
     * 以标签 id 指定可接受的流体标签（消耗 1 桶 = 1000mB）
     *
     * @param tag 标签 id，如 {@code "forge:oil"}
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder fluidTag(ResourceLocation tag) {
        // Only the tag key is created here; which fluids it contains is decided by the tags loaded
        // when the recipe is used.
        return fluidTag(FluidTags.create(tag));
    }

    /**
     * 以标签 id 字符串指定可接受的流体标签（消耗 1 桶 = 1000mB）
     *
     * @param tag 标签 id 字符串，如 {@code "forge:oil"}
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder fluidTag(String tag) {
        return fluidTag(ResourceLocation.parse(tag));
    }

    /**
     * （高级）直接指定一个完整的 {@link SizedFluidIngredient}
     *
     * @param ingredient 流体原料
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder ingredient(SizedFluidIngredient ingredient) {
        this.ingredient = () -> ingredient;
        return this;
    }

    /**
     * 设置燃烧时间，单位为游戏刻（20 刻 = 1 秒）
     *
     * @param ticks 燃烧时间
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder time(int ticks) {
        this.duration = ticks;
        return this;
    }

    /**
     * 以秒为单位设置燃烧时间
     *
     * @param seconds 燃烧时间，单位秒
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder timeSeconds(int seconds) {
        // For example, timeSeconds(20) sets 400 ticks.
        return time(20 * seconds);
    }

    /**
     * 标记为过热蒸汽配方
     *
     * @param superheated 是否为过热蒸汽配方
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder superheated(boolean superheated) {
        this.superheated = superheated;
        return this;
    }

    /**
     * 标记为过热蒸汽配方
     *
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder superheated() {
        return superheated(true);
    }

    /**
     * Conditions add up: the recipe is injected only if every one passes. They are evaluated again
     * at each injection, not at registration.
     */
    private FluidFuelRecipeBuilder when(BooleanSupplier condition) {
        this.conditions.add(condition);
        return this;
    }

    /**
     * 添加一个 Neo 条件，仅当其通过时配方才会被注入
     *
     * @param condition Neo 条件
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder whenCondition(ICondition condition) {
        // The condition is tested against the context captured at the most recent reload.
        return when(() -> SlRecipeBuilders.test(condition));
    }

    /**
     * 仅当模组已加载时，配方才会被注入
     *
     * @param modid 模组 id
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder whenModLoaded(String modid) {
        return when(() -> ModList.get().isLoaded(modid));
    }

    /**
     * 仅当模组未加载时，配方才会被注入
     *
     * @param modid 模组 id
     * @return 流体燃料配方构造器
     */
    public FluidFuelRecipeBuilder whenModMissing(String modid) {
        return when(() -> !ModList.get().isLoaded(modid));
    }

    /**
     * 构建配方持有者
     *
     * @return 配方持有者
     */
    public RecipeHolder<FluidFuelRecipe> build() {
        // Setters that were never called leave the shared builder untouched. This runs on every
        // injection, so the ingredient supplier is evaluated again each time.
        if (ingredient != null) this.builder.withFluidIngredients(ingredient.get());
        if (duration != null) this.builder.duration(duration);

        FluidFuelRecipe recipe = this.builder.build();
        // This is false unless superheated() was called.
        recipe.setSuperheated(superheated);

        // Copied into a new list so the missing-ingredient error can be appended.
        List<String> errors = new ArrayList<>(recipe.validate());
        if (recipe.ingredient() == null) errors.add("no fluid ingredient was given.");
        // Errors are only logged. The holder is still returned and injected.
        SlRecipeBuilders.report(id, errors);

        return new RecipeHolder<>(id, recipe);
    }

    /**
     * 将配方加入待注入队列
     *
     * @return 配方 ID
     */
    public ResourceLocation register() {
        // The build method itself is stored, so later changes to ingredient, time or superheated
        // show up at the next injection. The condition list is copied on registration, so
        // conditions added after this call are ignored.
        return SlRecipeBuilders.register(id, this::build, conditions);
    }
}
