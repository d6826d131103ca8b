/*
 * Starts JEI with the mod's plugin against the server's recipes and checks what was registered. It
 * covers the category list and its order, the recipes in each category, the text drawn for a coal
 * fuel and the catalyst items, including the catalysts added to Create's categories.
 */
package dev.obnedor.steam_letters.compat.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.common.recipe.type.FluidFuelRecipe;
import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.compat.jei.api.JeiRecipeType;
import dev.obnedor.steam_letters.compat.jei.category.BurnerFuelCategory;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.library.startup.JeiStarter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.Test;

class JeiPluginTest {
    @Test
    void pluginRegistersFuelCategoriesRecipesAndCatalysts() throws Exception {
        // A client connection carrying the server's recipe manager lets JEI find the recipes. The
        // finally block clears it again even if startup throws.
        Minecraft.getInstance().connection = new ClientPacketListener(TestHost.start().server.getRecipeManager()); // the client joins
        JeiStarter jei;
        try {
            jei = JeiStarter.start();
        } finally {
            Minecraft.getInstance().connection = null;
        }
        // The solid fuel category comes before the fluid fuel category, and these two are the only
        // categories.
        assertEquals(List.of(JeiRecipeType.SOLID_FUEL, JeiRecipeType.FLUID_FUEL),
                jei.categories.categories.stream().map(category -> category.getRecipeType()).toList());

        SolidFuelRecipe coal = (SolidFuelRecipe) jei.recipes.recipes.get(JeiRecipeType.SOLID_FUEL).stream()
                .filter(recipe -> ((SolidFuelRecipe) recipe).matches(new ItemStack(Items.COAL))).findFirst().orElseThrow();
        // Coal's fuel recipe is derived from its burn time and named by it: 1600 ticks.
        assertEquals(ResourceLocation.parse("steam_letters:solid_fuel/derived/1600"), BurnerFuelCategory.getRecipeId(coal));
        // The drawing record holds lines prefixed "text". 1600 ticks / 20 = 80.0 seconds.
        assertTrue(jei.drawings.get(coal).drawn.stream().anyMatch(line -> line.startsWith("text 80.0s")));
        assertTrue(jei.recipes.recipes.get(JeiRecipeType.FLUID_FUEL).stream()
                .anyMatch(recipe -> ((FluidFuelRecipe) recipe).getFuelFluids().stream().anyMatch(stack -> stack.getFluid() == Fluids.LAVA)));

        // The bronze solid burner is a catalyst both for the mod's solid fuel category and for
        // JEI's own fueling category.
        for (var type : List.of(JeiRecipeType.SOLID_FUEL, RecipeTypes.FUELING))
            assertTrue(jei.catalysts.catalysts.get(type).stream().anyMatch(stack -> stack.is(SlBlocks.BRONZE_SOLID_BURNER.asItem())));
        // With create loaded, the machines are catalysts of Create's categories.
        Item hammer = SlBlocks.STEAM_HAMMER.asItem(), mixer = SlBlocks.STEAM_MIXER.asItem(), saw = SlBlocks.STEAM_SAW.asItem();
        // The expected map is compared whole, so the steam machines must be catalysts for exactly
        // these Create categories and no others.
        assertEquals(Map.of("pressing", List.of(hammer), "packing", List.of(hammer), "automatic_packing", List.of(hammer),
                        "mixing", List.of(mixer), "automatic_shapeless", List.of(mixer), "automatic_brewing", List.of(mixer),
                        "spout_filling", List.of(SlBlocks.ADVANCED_SPOUT.asItem()), "sawing", List.of(saw), "block_cutting", List.of(saw)),
                jei.catalysts.catalysts.entrySet().stream().filter(entry -> entry.getKey().uid().getNamespace().equals("create"))
                        .collect(Collectors.toMap(entry -> entry.getKey().uid().getPath(), entry -> entry.getValue().stream().map(ItemStack::getItem).toList())));
    }
}
