/*
 * Runs the data generator once into a temporary directory and reads back the JSON it wrote. It
 * checks that the two lang files share their keys, that the steam tag lists its fluids in order,
 * that a fuel recipe decodes through its serializer, that the flywheel blockstate has every
 * rotation and that a loot table exists. A second test starts the server and checks that the
 * generated tags are bound to the fluids, items and blocks.
 */
package dev.obnedor.steam_letters.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.simibubi.create.AllItems;

import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlRecipeTypes;
import dev.obnedor.steam_letters.tags.SlBlockTags;
import dev.obnedor.steam_letters.tags.SlFluidTags;
import dev.obnedor.steam_letters.tags.SlItemTags;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenTest {
    @TempDir
    static Path out;

    @BeforeAll
    static void generate() {
        TestHost.start().gatherData(out);
    }

    private static JsonObject read(String path) throws IOException {
        // Paths resolve against the generated output root, and each file must hold a JSON object.
        return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
    }

    @Test
    void dataRunWritesLangTagsRecipesAndBlockstates() throws IOException {
        Set<String> english = read("assets/steam_letters/lang/en_us.json").keySet();
        // The Chinese file must have exactly the same keys as the English one, no more and no
        // fewer.
        assertEquals(english, read("assets/steam_letters/lang/zh_cn.json").keySet());
        assertTrue(english.containsAll(List.of("block.steam_letters.bronze_boiler", "steam_letters.ponder.steam_engine.text_9")));

        // The common steam tag lists the source first, then the flowing fluid.
        assertEquals(List.of("steam_letters:steam", "steam_letters:flowing_steam"),
                read("data/c/tags/fluid/steam.json").getAsJsonArray("values").asList().stream().map(JsonElement::getAsString).toList());

        RecipeSerializer<SolidFuelRecipe> serializer = SlRecipeTypes.SOLID_FUEL.getSerializer();
        // The generated blaze rod file is decoded back through the solid fuel serializer's codec
        // to prove it round-trips.
        SolidFuelRecipe blazeRod = serializer.codec().read(read("data/steam_letters/recipe/solid_fuel/blaze_rod.json"));
        assertTrue(blazeRod.matches(new ItemStack(Items.BLAZE_ROD)));
        assertEquals(2400, blazeRod.getTime());
        assertTrue(blazeRod.isSuperheated());

        // Flywheel models turn by the facing's rotation plus 90, wrapped to a quarter turn the blockstate accepts.
        Map<String, JsonElement> variants = read("assets/steam_letters/blockstates/bronze_steam_flywheel.json").getAsJsonObject("variants").asMap();
        // 12 variants: four horizontal facings times three connection states.
        assertEquals(12, variants.size());
        // A variant with no y counts as 0, and every rotation must be a quarter turn.
        variants.values().forEach(v -> assertTrue(List.of(0, 90, 180, 270).contains(v.getAsJsonObject().has("y") ? v.getAsJsonObject().get("y").getAsInt() : 0)));
        // For east, Minecraft's 270 degrees plus 90 gives 360, which wraps to 0 and is written as
        // no y at all.
        assertFalse(variants.get("facing=east,connection=none").getAsJsonObject().has("y"));

        assertTrue(Files.exists(out.resolve("data/steam_letters/loot_table/blocks/bronze_boiler.json")));
    }

    @Test
    void serverStartBindsTagsFromTheGeneratedData() {
        TestHost.start();
        // After a server start, source steam carries the steam tag and water does not, so the tag
        // was bound from the generated file.
        assertTrue(SlFluids.STEAM.getSource().defaultFluidState().is(SlFluidTags.STEAM));
        assertFalse(Fluids.WATER.defaultFluidState().is(SlFluidTags.STEAM));
        assertTrue(AllItems.BLAZE_CAKE.asStack().is(SlItemTags.SUPERHEATED_FUEL));
        assertTrue(SlBlocks.BRONZE_SOLID_BURNER.get().defaultBlockState().is(SlBlockTags.STEAM_PRODUCTION));
    }
}
