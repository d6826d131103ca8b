/*
 * Adds Steam Letters' burner fuels to JEI and registers this mod's machines as catalysts for
 * Create recipe types, and for some Create Diesel Generators types when that mod is loaded. JEI
 * first gets two categories, one for solid fuel and one for fluid fuel. It then gets the fuel
 * recipes, read from the client's synced recipe manager, plus derived entries built from vanilla
 * furnace fuels. Each recipe's id is stored through BurnerFuelCategory.bindRecipeId so the
 * categories can show it later. The catalyst helpers read the helpers and registration fields, so
 * registerRecipeCatalysts must assign both before it calls them.
 */
package dev.obnedor.steam_letters.compat.jei;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.common.block.burner.FluidBurnerBlock;
import dev.obnedor.steam_letters.common.block.burner.SolidBurnerBlock;
import dev.obnedor.steam_letters.common.recipe.builder.FuelRecipeBuilder;
import dev.obnedor.steam_letters.common.recipe.type.FluidFuelRecipe;
import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlRecipeTypes;
import dev.obnedor.steam_letters.compat.jei.api.JeiRecipeType;
import dev.obnedor.steam_letters.compat.jei.category.BurnerFuelCategory;
import dev.obnedor.steam_letters.compat.jei.category.FluidFuelBurnerCategory;
import dev.obnedor.steam_letters.compat.jei.category.SolidFuelBurnerCategory;
import dev.obnedor.steam_letters.tags.SlItemTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.fluids.FluidUtil;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class CreateLettersSteamJeiPlugin implements IModPlugin {
    /**
     * Cached from the catalyst registration event and used by addCatalyst to look up recipe types
     * by id.
     */
    private IJeiHelpers helpers;
    /**
     * The catalyst registration in progress; addCatalystsForBlocks and addCatalyst write into it.
     */
    private IRecipeCatalystRegistration registration;

    @Override
    public @NotNull ResourceLocation getPluginUid() {
        return SlApis.loadResource("jei_plugin");
    }

    @Override
    public void registerCategories(@NotNull IRecipeCategoryRegistration event) {
        var guiHelper = event.getJeiHelpers().getGuiHelper();

        event.addRecipeCategories(
                new SolidFuelBurnerCategory(
                        JeiRecipeType.SOLID_FUEL,
                        Component.translatable(SlTranKeys.langKey(SlTranKeys.JEI_SOLID_FUEL)),
                        guiHelper.createDrawableItemStack(Items.COAL.getDefaultInstance()),
                        guiHelper
                ),
                new FluidFuelBurnerCategory(
                        JeiRecipeType.FLUID_FUEL,
                        Component.translatable(SlTranKeys.langKey(SlTranKeys.JEI_FLUID_FUEL)),
                        guiHelper.createDrawableItemStack(Items.LAVA_BUCKET.getDefaultInstance()),
                        guiHelper
                )
        );
    }

    @Override
    public void registerRecipes(@NotNull IRecipeRegistration registration) {
        // With no client connection there is no synced recipe manager, so neither fuel list is
        // registered.
        var connection = Minecraft.getInstance().getConnection();
        if (connection == null) {
            return;
        }
        var recipeManager = connection.getRecipeManager();

        // 固体燃料
        var solidRecipes = new ArrayList<SolidFuelRecipe>();
        // Each recipe is bound to its holder id, so the category tooltip and getRegistryName can
        // find it by instance.
        for (var holder : recipeManager.getAllRecipesFor(SlRecipeTypes.SOLID_FUEL.get())) {
            solidRecipes.add(holder.value());
            BurnerFuelCategory.bindRecipeId(holder.value(), holder.id());
        }
        // At this point solidRecipes holds only data-driven recipes, so any item they match is
        // left out of the derived vanilla entries.
        solidRecipes.addAll(collectFurnaceFuels(solidRecipes));
        registration.addRecipes(JeiRecipeType.SOLID_FUEL, solidRecipes);

        // 流体燃料
        var fluidRecipes = new ArrayList<FluidFuelRecipe>();
        for (var holder : recipeManager.getAllRecipesFor(SlRecipeTypes.FLUID_FUEL.get())) {
            fluidRecipes.add(holder.value());
            BurnerFuelCategory.bindRecipeId(holder.value(), holder.id());
        }
        // Fluid fuels get no derived entries; only data-driven recipes are listed.
        registration.addRecipes(JeiRecipeType.FLUID_FUEL, fluidRecipes);
    }

    /**
     * 将原版燃料物品并入 burner 燃料列表，普通燃料和过热燃料分别按燃烧时间分组，每组生成一条记录。
     *
     * @param custom 已注册的自定义燃料，燃烧时间由其自身决定，不重复收录
     */
    private static List<SolidFuelRecipe> collectFurnaceFuels(List<SolidFuelRecipe> custom) {
        // TreeMap keys are burn times in ticks, so the derived entries come out in ascending
        // burn-time order for each heat level.
        var normal = new TreeMap<Integer, List<ItemStack>>();
        var superheated = new TreeMap<Integer, List<ItemStack>>();

        // Only each item's default stack is checked, so a burn time that depends on components is
        // not seen here.
        for (var item : BuiltInRegistries.ITEM) {
            var stack = item.getDefaultInstance();
            // Items a custom recipe already covers, and items with a fluid handler such as
            // buckets, are skipped before their burn time is read.
            if (stack.isEmpty() || matchesAny(custom, stack) || isFluidContainer(stack)) {
                continue;
            }
            // Items with a burn time of zero or less are not furnace fuels and are left out.
            var burnTime = stack.getBurnTime(RecipeType.SMELTING);
            if (burnTime <= 0) {
                continue;
            }
            // For example, two untagged items that both burn for 1600 ticks share the key 1600 in
            // normal and become one recipe; if both carry the superheated tag they go into
            // superheated instead.
            var groups = stack.is(SlItemTags.SUPERHEATED_FUEL) ? superheated : normal;
            groups.computeIfAbsent(burnTime, key -> new ArrayList<>()).add(stack);
        }

        var derived = new ArrayList<SolidFuelRecipe>();
        addDerivedRecipes(derived, normal, false);
        addDerivedRecipes(derived, superheated, true);
        return derived;
    }

    /**
     * Turns each burn-time group into one SolidFuelRecipe whose ingredient accepts every stack in
     * the group and whose duration is that burn time.
     */
    private static void addDerivedRecipes(List<SolidFuelRecipe> out, Map<Integer, List<ItemStack>> grouped, boolean superheated) {
        var suffix = superheated ? "_superheated" : "";
        grouped.forEach((burnTime, items) -> {
            // The id carries the burn time and heat level, e.g. 1600 ticks superheated gives
            // "solid_fuel/derived/1600_superheated". This keeps the two maps from producing the
            // same id for equal burn times.
            var id = SlApis.loadResource("solid_fuel/derived/" + burnTime + suffix);
            var recipe = new FuelRecipeBuilder<>(SolidFuelRecipe::new, id)
                    .withItemIngredients(Ingredient.of(items.toArray(ItemStack[]::new)))
                    .duration(burnTime)
                    .build();
            // The superheated flag is set after build, so the category draws the matching heat
            // text.
            recipe.setSuperheated(superheated);
            // Derived recipes have no recipe holder, so the generated id is bound here in its
            // place.
            BurnerFuelCategory.bindRecipeId(recipe, id);
            out.add(recipe);
        });
    }

    /**
     * Returns true as soon as one recipe accepts the stack; an empty list returns false.
     */
    private static boolean matchesAny(List<SolidFuelRecipe> recipes, ItemStack stack) {
        for (var recipe : recipes) {
            if (recipe.matches(stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 有流体能力的物品（桶、流体罐等）不并入固体燃料记录。
     */
    private static boolean isFluidContainer(ItemStack stack) {
        return FluidUtil.getFluidHandler(stack).isPresent();
    }

    @Override
    public void registerRecipeCatalysts(@NotNull IRecipeCatalystRegistration registration) {
        // Both fields must be set before the helper calls below, because they read them rather
        // than taking parameters.
        this.helpers = registration.getJeiHelpers();
        this.registration = registration;

        var pressing = SlBlocks.STEAM_HAMMER.asStack();// 蒸汽锻锤
        var mixing = SlBlocks.STEAM_MIXER.asStack();// 蒸汽搅拌器
        var spouting = SlBlocks.ADVANCED_SPOUT.asStack();// 改进注液器
        var basin = SlBlocks.BRONZE_BASIN.asStack();// 青铜盆
        var cutting = SlBlocks.STEAM_SAW.asStack();// 蒸汽切割器

        // 固体燃料燃烧器作为原版燃料配方的催化剂
        addCatalystsForBlocks(RecipeTypes.FUELING, SolidBurnerBlock.class);
        // 固体燃料燃烧器
        addCatalystsForBlocks(JeiRecipeType.SOLID_FUEL, SolidBurnerBlock.class);
        // 流体燃料燃烧器
        addCatalystsForBlocks(JeiRecipeType.FLUID_FUEL, FluidBurnerBlock.class);

        // Each Create recipe type id is resolved at runtime; a type id JEI does not know adds
        // nothing.
        addCatalyst(SlApis.loadCreate("pressing"), pressing);
        addCatalyst(SlApis.loadCreate("packing"), pressing);
        addCatalyst(SlApis.loadCreate("automatic_packing"), pressing);
        addCatalyst(SlApis.loadCreate("mixing"), mixing);
        addCatalyst(SlApis.loadCreate("automatic_shapeless"), mixing);
        addCatalyst(SlApis.loadCreate("automatic_brewing"), mixing);
        addCatalyst(SlApis.loadCreate("spout_filling"), spouting);
        addCatalyst(SlApis.loadCreate("sawing"), cutting);
        addCatalyst(SlApis.loadCreate("block_cutting"), cutting);

        // These ids belong to Create Diesel Generators and are only registered when that mod is
        // loaded.
        if (ModList.get().isLoaded("createdieselgenerators")) {
            addCatalyst(SlApis.loadCDG("compression_molding"), basin);
            addCatalyst(SlApis.loadCDG("compression_molding"), pressing);
            addCatalyst(SlApis.loadCDG("casting"), basin);
            addCatalyst(SlApis.loadCDG("casting"), spouting);
            addCatalyst(SlApis.loadCDG("basin_fermenting"), basin);
        }
    }

    /**
     * Checks every registered block and adds each instance of targetClass, including subclasses,
     * as a catalyst for the type.
     */
    private void addCatalystsForBlocks(mezz.jei.api.recipe.RecipeType<?> recipeType, Class<? extends Block> targetClass) {
        for (var block : BuiltInRegistries.BLOCK) {
            if (targetClass.isInstance(block)) {
                registration.addRecipeCatalyst(block, recipeType);
            }
        }
    }

    private void addCatalystsForItems(mezz.jei.api.recipe.RecipeType<?> recipeType, Class<? extends Item> targetClass) {
        for (var item : BuiltInRegistries.ITEM) {
            if (targetClass.isInstance(item)) {
                registration.addRecipeCatalyst(item, recipeType);
            }
        }
    }

    /**
     * The type's generic parameter is unknown when looked up by id, so the raw type is passed to
     * addRecipeCatalyst.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void addCatalyst(ResourceLocation recipeTypeId, ItemStack catalyst) {
        helpers.getRecipeType(recipeTypeId).ifPresent(recipeType -> registration.addRecipeCatalyst(catalyst, recipeType));
    }
}
