/*
 * Checks solid and fluid fuel recipes. It covers recipes that come from data packs and recipes
 * added in code through SlRecipeBuilders, and looks them up with find against the level's recipes.
 * It also checks the has_item and has_fluid load conditions, which keep a recipe only when the id
 * it names is registered. The builder test registers recipes, reloads the server and removes them
 * again inside try/finally, so the added fuel never outlives the test.
 */
package dev.obnedor.steam_letters.common.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.api.recipe.SlRecipeBuilders;
import dev.obnedor.steam_letters.common.recipe.conditions.HasFluidCondition;
import dev.obnedor.steam_letters.common.recipe.conditions.HasItemCondition;
import dev.obnedor.steam_letters.common.recipe.type.FluidFuelRecipe;
import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.conditions.ConditionContext;
import net.neoforged.neoforge.fluids.FluidStack;

import org.junit.jupiter.api.Test;

class FuelRecipeTest {
    @Test
    void fuelRecipesLoadFromDataWithTheirConditions() {
        MinecraftServer server = TestHost.start().server;
        Level level = server.overworld();
        // find returns the recipe matching the stack, or null when no fuel recipe matches.
        SolidFuelRecipe blazeRod = SolidFuelRecipe.find(level, new ItemStack(Items.BLAZE_ROD));
        // Fuel time is counted in ticks: 2400 ticks is 120 seconds at 20 ticks a second, the same
        // scale timeSeconds uses below.
        assertEquals(2400, blazeRod.getTime());
        assertTrue(blazeRod.isSuperheated());
        FluidFuelRecipe lava = FluidFuelRecipe.find(level, new FluidStack(Fluids.LAVA, 1000));
        assertEquals(600, lava.getTime());
        assertFalse(lava.isSuperheated());
        // Stone is named only by a fuel file with two items, which the solid fuel type refuses.
        assertNull(SolidFuelRecipe.find(level, new ItemStack(Items.STONE)));
        assertNull(FluidFuelRecipe.find(level, new FluidStack(Fluids.WATER, 1000)));
        // has_item on an empty tag and mod_loaded on an absent mod keep the compat recipes out.
        assertTrue(server.getRecipeManager().getRecipes().stream().noneMatch(holder -> holder.id().getPath().contains("/compat/")));
    }

    @Test
    void hasItemAndHasFluidPassOnlyForRegisteredIds() {
        TestHost.start();
        RecipeManager manager = new RecipeManager(new ConditionContext());
        // The two JSON recipes share one shape and differ only in the item their has_item
        // condition names. The one naming an unregistered id is dropped while loading, so only the
        // present one remains.
        manager.apply(Map.of(id("missing"), fuelNeeding("nomod:missing"), id("present"), fuelNeeding("minecraft:coal")));
        assertEquals(1, manager.getRecipes().size());
        assertEquals(id("present"), manager.getRecipes().iterator().next().id());

        ConditionContext context = new ConditionContext();
        // HasItemCondition takes a string id, and HasFluidCondition is called with both a
        // ResourceLocation and a string.
        assertFalse(HasItemCondition.ofItem("nomod:missing").test(context));
        assertFalse(HasFluidCondition.ofFluid(ResourceLocation.parse("nomod:missing")).test(context));
        assertTrue(HasFluidCondition.ofFluid("minecraft:lava").test(context));
    }

    @Test
    void inCodeFuelIsInjectedWhileRunningKeptOnReloadAndRemoved() {
        MinecraftServer server = TestHost.start().server;
        Level level = server.overworld();
        ItemStack dye = new ItemStack(Items.PURPLE_DYE);
        // register returns the recipe id. timeSeconds(5) becomes 5 × 20 = 100 ticks, which is what
        // getTime reports below.
        ResourceLocation id = SlRecipeBuilders.solidFuel("test_dye").item(Items.PURPLE_DYE).timeSeconds(5).superheated().register();
        // This recipe's condition names an unregistered item, so it must never be found, either
        // before or after a reload.
        SlRecipeBuilders.solidFuel("test_missing").item(Items.BLUE_DYE).time(50)
                .whenCondition(HasItemCondition.ofItem("nomod:missing")).register();
        try {
            assertEquals(100, SolidFuelRecipe.find(level, dye).getTime());
            // After the reload the dye recipe is still there, with its superheated flag intact.
            server.reloadResources().join();
            assertTrue(SolidFuelRecipe.find(level, dye).isSuperheated());
            assertNull(SolidFuelRecipe.find(level, new ItemStack(Items.BLUE_DYE)));
        } finally {
            SlRecipeBuilders.remove(id);
            // The id follows the builder's scheme, steam_letters:solid_fuel/<name>, so it can be
            // rebuilt without the return value of register.
            SlRecipeBuilders.remove(ResourceLocation.parse("steam_letters:solid_fuel/test_missing"));
        }
        // Once it is removed, the dye recipe is gone without another reload.
        assertNull(SolidFuelRecipe.find(level, dye));
    }

    private static ResourceLocation id(String path) {
        // Ids go in the test namespace under solid_fuel/, one per JSON recipe given to apply.
        return ResourceLocation.fromNamespaceAndPath("test", "solid_fuel/" + path);
    }

    private static JsonElement fuelNeeding(String item) {
        // The recipe's neoforge:conditions list holds a has_item on the given id, followed by a
        // solid fuel that burns coal for 100 ticks.
        return JsonParser.parseString("{\"neoforge:conditions\": [{\"type\": \"steam_letters:has_item\", \"item\": \"" + item + "\"}],"
                + " \"type\": \"steam_letters:solid_fuel\", \"ingredients\": [{\"item\": \"minecraft:coal\"}], \"processing_time\": 100}");
    }
}
