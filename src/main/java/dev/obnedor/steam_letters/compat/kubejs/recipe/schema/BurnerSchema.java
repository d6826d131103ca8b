/*
 * Declares the KubeJS recipe schemas for burner fuel recipes, one for solid and one for fluid
 * fuel. Both schemas take a required "fuel" input and share the TIME and SUPERHEATED keys, which
 * default to 0 and false when a script omits them. They differ only in the component behind
 * "fuel": FuelItemComponent or FuelFluidComponent. Each factory binds its schema to its own recipe
 * type id and builds recipes as BurnerRecipeJS.
 */
package dev.obnedor.steam_letters.compat.kubejs.recipe.schema;

import dev.obnedor.steam_letters.common.register.SlRecipeTypes;
import dev.obnedor.steam_letters.compat.kubejs.recipe.BurnerRecipeJS;
import dev.obnedor.steam_letters.compat.kubejs.recipe.component.FuelFluidComponent;
import dev.obnedor.steam_letters.compat.kubejs.recipe.component.FuelItemComponent;
import dev.obnedor.steam_letters.compat.kubejs.recipe.component.FuelTimeComponent;
import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.component.BooleanComponent;
import dev.latvian.mods.kubejs.recipe.component.ComponentRole;
import dev.latvian.mods.kubejs.recipe.schema.KubeRecipeFactory;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;

/**
 * Holds only static schema and key constants; TIME and SUPERHEATED are single shared instances
 * used by both schemas.
 */
public class BurnerSchema {
    /**
     * 燃烧时长字段, 默认为 {@code 0}.
     */
    public static final RecipeKey<Integer> TIME = FuelTimeComponent.INSTANCE
        .key("time", ComponentRole.OTHER).optional(0);

    /**
     * 是否超热开关, 默认为 {@code false}.
     */
    public static final RecipeKey<Boolean> SUPERHEATED = BooleanComponent.BOOLEAN
        .key("superheated", ComponentRole.OTHER).optional(false);

    /**
     * 固体燃料配方.
     */
    public static final RecipeSchema SOLID_FUEL = new RecipeSchema(
        FuelItemComponent.INSTANCE.key("fuel", ComponentRole.INPUT),
        TIME,
        SUPERHEATED
    ).factory(new KubeRecipeFactory(SlRecipeTypes.SOLID_FUEL.getId(), BurnerRecipeJS.class, BurnerRecipeJS::new));

    /**
     * 液体燃料配方.
     * <p>
     * 与 {@link #SOLID_FUEL} 共享计时与超热字段, 仅 {@code fuel} 不同.
     */
    public static final RecipeSchema FLUID_FUEL = new RecipeSchema(
        FuelFluidComponent.INSTANCE.key("fuel", ComponentRole.INPUT),
        TIME,
        SUPERHEATED
    ).factory(new KubeRecipeFactory(SlRecipeTypes.FLUID_FUEL.getId(), BurnerRecipeJS.class, BurnerRecipeJS::new));
}
