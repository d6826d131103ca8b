/*
 * Pairs a lazy recipe factory with the conditions that gate it. SlRecipeBuilders keeps one entry
 * per id and calls passes before invoking the factory at each inject.
 */
package dev.obnedor.steam_letters.api.recipe;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * 一条已注册的配方：其惰性工厂及其必须通过后
 * 该配方才会被注入的条件
 */
@Getter
@AllArgsConstructor
public class SlRecipePending {

    /**
     * 构建注入配方的配方持有者工厂
     *
     * @return 配方持有者工厂
     */
    private final Supplier<RecipeHolder<?>> factory;

    /**
     * 注入配方前必须满足的条件
     *
     * @return 必须满足的条件
     */
    private final List<BooleanSupplier> conditions;

    /**
     * Every condition must hold, and an empty list passes. The loop stops at the first failing
     * condition, so the suppliers after it are not evaluated.
     */
    public boolean passes() {
        for (BooleanSupplier condition : conditions) {
            if (!condition.getAsBoolean()) return false;
        }
        return true;
    }
}
