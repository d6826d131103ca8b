/*
 * Checks the blocks and recipes that TestKubeScript creates through the mod's KubeJS builders. It
 * builds a boiler over a script-made burner and runs it, and it reads the registries, tags,
 * generated loot, lang and blockstate files. It also loads the script's fuel recipes and reads the
 * default capacity a builder gives. A separate test starts the loader in a JVM of its own with no
 * script, because KubeJS keeps its state in static fields.
 */
package dev.obnedor.steam_letters.compat.kubejs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.KubeJS;
import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.common.block.Machines;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlock;
import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;
import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;
import dev.obnedor.steam_letters.common.recipe.type.FluidFuelRecipe;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlRecipeTypes;
import dev.obnedor.steam_letters.tags.SlBlockTags;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;

class KubeJSPluginTest {
    private static Block block(String path) {
        // The script registers its blocks in the kubejs namespace, so every lookup here resolves
        // there.
        return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("kubejs", path));
    }

    @Test
    void scriptMadeBoilerOverScriptMadeSolidBurnerMakesSteam() {
        ServerLevel level = Machines.level();
        BlockPos burner = new BlockPos(0, 64, 0);
        Machines.place(level, burner, block("test_solid_burner"));
        Machines.place(level, burner.above(), block("test_boiler"));
        // Eight coal go into slot 0 through the burner's top-side item handler, with the simulate
        // flag false.
        level.getCapability(Capabilities.ItemHandler.BLOCK, burner, Direction.UP).insertItem(0, new ItemStack(Items.COAL, 8), false);
        IFluidHandler boiler = Machines.handler(level, burner.above());
        boiler.fill(new FluidStack(Fluids.WATER, 4000), IFluidHandler.FluidAction.EXECUTE);
        // 400 ticks give the burner time to heat the boiler above it into making steam.
        Machines.tick(level, 400);
        // SIMULATE only checks that steam is there, without taking any out.
        assertTrue(boiler.drain(new FluidStack(SlFluids.STEAM.getSource(), 1000), IFluidHandler.FluidAction.SIMULATE).getAmount() > 0);
    }

    @Test
    void scriptMadeDevicesAreRegisteredWithFlywheelTagsLootTableAndLang() {
        TestHost.start();
        // The single "test" engine_and_flywheel entry in the script yields both test_steam_engine
        // and test_steam_flywheel.
        assertInstanceOf(SteamEngineBlock.class, block("test_steam_engine"));
        assertInstanceOf(SteamFlywheelBlock.class, block("test_steam_flywheel"));
        assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse("kubejs:test_boiler")));
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(ResourceLocation.parse("kubejs:test_boiler")));
        assertTrue(block("test_solid_burner").defaultBlockState().is(SlBlockTags.STEAM_SOLID_BURNER));
        assertTrue(KubeJS.DATA.files.containsKey(ResourceLocation.parse("kubejs:loot_table/blocks/test_boiler")));
        // The lang entry "Test Solar" belongs to test_solar, which the script created with no name
        // of its own.
        assertEquals("Test Solar", KubeJS.LANG.entries.get("kubejs").get("block.kubejs.test_solar"));
        // The orientable burner model's front faces north unturned.
        JsonObject variants = KubeJS.ASSETS.files.get(ResourceLocation.parse("kubejs:blockstates/test_solid_burner"))
                .getAsJsonObject().getAsJsonObject("variants");
        // The north variant carries no y rotation, and east turns by 90.
        assertFalse(variants.getAsJsonObject("facing=north,lit=true").has("y"));
        assertEquals(90, variants.getAsJsonObject("facing=east,lit=false").get("y").getAsInt());
    }

    @Test
    void scriptMadeFuelRecipesLoadThroughTheFuelSerializer() {
        // the script's recipe naming an unknown fluid is skipped; those after it still load
        MinecraftServer server = TestHost.start().server;
        // 300 is the time the script gave mud bricks.
        assertEquals(300, SolidFuelRecipe.find(server.overworld(), new ItemStack(Items.MUD_BRICKS)).getTime());
        // The failing script recipe is skipped, so the first kubejs fluid fuel is the tag recipe,
        // with time 200 and superheated true.
        FluidFuelRecipe fluid = server.getRecipeManager().getAllRecipesFor(SlRecipeTypes.FLUID_FUEL.get()).stream()
                .filter(holder -> holder.id().getNamespace().equals("kubejs")).findFirst().orElseThrow().value();
        assertEquals(200, fluid.getTime());
        assertTrue(fluid.isSuperheated());
    }

    @Test
    void startWithNoScriptRuns() throws Exception {
        // a modpack with no scripts yet; KubeJS's state is static, so the loader starts in a JVM of its own
        Process start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dfml.mods=minecraft,neoforge,create,kubejs",
                "-Dfml.configDir=" + Path.of("target", "no-script-config"), StandInLoader.class.getName())
                .redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot block on a full pipe. The output
        // becomes the failure message.
        String output = new String(start.getInputStream().readAllBytes());
        assertEquals(0, start.waitFor(), output);
    }

    @Test
    void builderWithNoCapacityTakesTheCodesDefault() {
        TestHost.start();
        // The script never set test_boiler's capacity, so the builder falls back to 10,000.
        assertEquals(10000, ((SteamBoilerBlock) block("test_boiler")).getEngineSpec().getCapacity());
    }
}
