/*
 * Generates the mod's crafting-table recipes: steam machines, burners, boilers, the bronze basin,
 * bronze and tin storage conversions, and one extra recipe for Create's flywheel. addRecipes is
 * the single entry point. It hands one shared RecipeOutput to six private static helpers, and each
 * helper chains a shaped or shapeless builder and saves it there. Every recipe gets an unlock
 * trigger from has(...) and an id path passed through save(...). Because no helper reads another's
 * results, the call order changes nothing, but the paths must stay distinct across all helpers.
 */
package dev.obnedor.steam_letters.datagen.recipe.type.vanilla;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;

import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlItems;
import dev.obnedor.steam_letters.common.register.SlMaterials;
import dev.obnedor.steam_letters.datagen.recipe.SlRecipeProvider;
import dev.obnedor.steam_letters.tags.SlItemTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.Tags;

/**
 * Extends SlRecipeProvider only to inherit its constructor contract and the has/save helpers. The
 * recipe methods are static, so nothing here reads instance state.
 */
public class SlCraftingRecipeGen extends SlRecipeProvider
{
    /**
     * Forwards the pack output and the registry lookup future to the parent unchanged. This class
     * adds no fields of its own.
     */
    public SlCraftingRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> future)
    {
        super(output, future);
    }

    /**
     * Builds the whole crafting recipe set into the given output in one pass. Each helper writes
     * straight into the same output, so a recipe added in any helper lands in the same generated
     * set.
     */
    public static void addRecipes(RecipeOutput output)
    {
        // The grouping is by theme only. Because each helper is self-contained, these six calls
        // can be reordered or split without changing the generated recipes.
        addBronzeBasin(output);
        addBurner(output);
        addBoiler(output);
        addMaterial(output);
        addMachine(output);
        addOther(output);
    }

    /*
        Machine
    * */
    private static void addMachine(RecipeOutput output)
    {
        // The only machine-section recipe unlocked by dried kelp rather than bronze plates. It
        // uses two kelp (top and bottom middle), two tin ingots flanking the middle, and any glass
        // pane from the common tag in the centre.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlItems.EMPTY_STEAM_CONTAINER)
                .pattern(" A ")
                .pattern("BCB")
                .pattern(" A ")
                .define('A', Items.DRIED_KELP)
                .define('B', SlItemTags.TIN_INGOT)
                .define('C', Tags.Items.GLASS_PANES)
                .unlockedBy("dried_kelp", has(Items.DRIED_KELP))
                .save(output, save("crafting/shaped/empty_steam_container"));
        // Upgrades a Create whisk, which sits in the centre. It takes one iron ingot above and
        // five bronze plates on the sides and bottom row. The result is itself an ingredient of
        // the steam mixer below.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlItems.BRONZE_WHISK)
                .pattern(" A ")
                .pattern("CBC")
                .pattern("CCC")
                .define('A', Tags.Items.INGOTS_IRON)
                .define('B', AllItems.WHISK)
                .define('C', SlItemTags.BRONZE_PLATES)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/bronze_whisk"));
        // Upgrades a Create spout, with a bronze casing above it. It uses three bronze plates, two
        // redstone dust beside the spout, and an empty bottom corner pair, so the bottom row is "
        // A ".
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.ADVANCED_SPOUT)
                .pattern("ABA")
                .pattern("DCD")
                .pattern(" A ")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', SlBlocks.BRONZE_CASING)
                .define('C', AllBlocks.SPOUT)
                .define('D', Tags.Items.DUSTS_REDSTONE)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/advanced_spout"));
        // Shares its top two rows with the steam mixer: three plates and a casing, plus two steam
        // mechanisms around the Create part. Only the centre part (mechanical press) and the
        // bottom ingredient (a bronze block) tell the two recipes apart.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.STEAM_HAMMER)
                .pattern("ABA")
                .pattern("MCM")
                .pattern(" D ")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', SlBlocks.BRONZE_CASING)
                .define('M', SlItems.STEAM_MECHANISM)
                .define('C', AllBlocks.MECHANICAL_PRESS)
                .define('D', SlItemTags.BRONZE_BLOCK)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/steam_hammer"));
        // Same frame as the steam hammer, but it wraps a Create mechanical mixer and ends in a
        // bronze whisk. That means the whisk recipe above must be craftable first.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.STEAM_MIXER)
                .pattern("ABA")
                .pattern("MCM")
                .pattern(" D ")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', SlBlocks.BRONZE_CASING)
                .define('M', SlItems.STEAM_MECHANISM)
                .define('C', AllBlocks.MECHANICAL_MIXER)
                .define('D', SlItems.BRONZE_WHISK)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/steam_mixer"));
        // Only two rows tall, so vanilla shaped matching accepts it in either the top two or the
        // bottom two rows of the grid. It uses two mechanisms around a Create saw, over two plates
        // and a casing.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.STEAM_SAW)
                .pattern("MCM")
                .pattern("ABA")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', SlBlocks.BRONZE_CASING)
                .define('M', SlItems.STEAM_MECHANISM)
                .define('C', AllBlocks.MECHANICAL_SAW)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/steam_saw"));
        // First of two recipes for the same pump block, with four plates at the corners around a
        // Create fluid pipe. The distinct path "steam_pump_1" keeps its id separate from the
        // second recipe's.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_STEAM_PUMP)
                .pattern("A A")
                .pattern(" B ")
                .pattern("A A")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', AllBlocks.FLUID_PIPE)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/steam_pump_1"));
        // Second pump recipe, with the four plates in a plus shape instead of corners. Both give
        // one pump from four plates and one pipe, so players can use either layout.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_STEAM_PUMP)
                .pattern(" A ")
                .pattern("ABA")
                .pattern(" A ")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', AllBlocks.FLUID_PIPE)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/steam_pump2"));
        // Deliberately asymmetric layout: two plates and two Create shafts on the right, a bronze
        // block on the left and the casing in the middle. Vanilla shaped matching also accepts the
        // horizontal mirror, so the shafts may go on the left.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_STEAM_ENGINE)
                .pattern(" AB")
                .pattern("CD ")
                .pattern(" AB")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', AllBlocks.SHAFT)
                .define('C', SlItemTags.BRONZE_BLOCK)
                .define('D', SlBlocks.BRONZE_CASING)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/engine"));
        // Consumes a full Create flywheel plus two shafts, five bronze plates and a casing. The
        // flywheel can come from Create's own recipe or from the bronze one defined in addOther.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_STEAM_FLYWHEEL)
                .pattern("ABB")
                .pattern("CDB")
                .pattern("ABB")
                .define('A', AllBlocks.SHAFT)
                .define('B', SlItemTags.BRONZE_PLATES)
                .define('C', AllBlocks.FLYWHEEL)
                .define('D', SlBlocks.BRONZE_CASING)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/flywheel"));
    }

    /*
        Other
    * */
    private static void addOther(RecipeOutput output)
    {
        // Adds a bronze route to Create's own flywheel, using eight bronze plates ringing one
        // shaft. This also feeds the bronze steam flywheel recipe, which needs a Create flywheel
        // as input.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AllBlocks.FLYWHEEL)
                .pattern("AAA")
                .pattern("ABA")
                .pattern("AAA")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', AllBlocks.SHAFT)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/flywheel"));
    }

    /*
        Material
    * */
    private static void addMaterial(RecipeOutput output)
    {
        // 青铜块
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, SlMaterials.BRONZE_BLOCK)
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', SlItemTags.BRONZE_INGOT)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_INGOT))
                .save(output, save("crafting/shaped/material/bronze_block_ingot"));
        // 青铜锭
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, SlMaterials.BRONZE_INGOT, 9)
                .requires(SlItemTags.BRONZE_BLOCK)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_INGOT))
                .save(output, save("crafting/shapeless/material/bronze_ingot_block"));
        // 锡块
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, SlMaterials.TIN_BLOCK)
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', SlItemTags.TIN_INGOT)
                .unlockedBy("tin", has(SlItemTags.TIN_INGOT))
                .save(output, save("crafting/shaped/material/tin_block_ingot"));
        // 锡锭
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, SlMaterials.TIN_INGOT)
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', SlItemTags.TIN_NUGGET)
                .unlockedBy("tin", has(SlItemTags.TIN_NUGGET))
                .save(output, save("crafting/shaped/material/tin_ingot_nugget"));
        // 锡锭
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, SlMaterials.TIN_INGOT, 9)
                .requires(SlItemTags.TIN_BLOCK)
                .unlockedBy("tin", has(SlItemTags.TIN_INGOT))
                .save(output, save("crafting/shapeless/material/tin_ingot_block"));
        // 锡粒
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, SlMaterials.TIN_NUGGET, 9)
                .requires(SlItemTags.TIN_INGOT)
                .unlockedBy("tin", has(SlItemTags.TIN_INGOT))
                .save(output, save("crafting/shapeless/material/tin_nugget_ingot"));
    }

    /*
        Burner
    * */
    private static void addBurner(RecipeOutput output)
    {
        // 固体炉
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_SOLID_BURNER)
                .pattern("AAA")
                .pattern("ABA")
                .pattern("CCC")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', Blocks.FURNACE)
                .define('C', Blocks.MUD_BRICKS)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/steam/burner/solid"));
        // 液体炉
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_FLUID_BURNER)
                .pattern("AAA")
                .pattern("ABA")
                .pattern("CCC")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', AllBlocks.FLUID_TANK)
                .define('C', Blocks.MUD_BRICKS)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/steam/burner/fluid"));
    }

    /*
        Boiler
    * */
    private static void addBoiler(RecipeOutput output)
    {
        // Standard ring recipe with eight bronze plates around a Create fluid tank. It is
        // unlocked, like the rest of the boiler section, once the player holds bronze plates.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_BOILER)
                .pattern("AAA")
                .pattern("ABA")
                .pattern("AAA")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', AllBlocks.FLUID_TANK)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/steam/boiler"));
        // The solar variant swaps the top-middle plate for a glass pane and puts three mud bricks
        // in the bottom row. That leaves four plates on the side columns around the fluid tank.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_SOLAR_BOILER)
                .pattern("ABA")
                .pattern("ACA")
                .pattern("DDD")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', Tags.Items.GLASS_PANES)
                .define('C', AllBlocks.FLUID_TANK)
                .define('D', Blocks.MUD_BRICKS)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/steam/solar"));
    }

    /*
        Bronze Basin
    * */
    private static void addBronzeBasin(RecipeOutput output)
    {
        // One of four ways to make the basin, and the two fresh-build recipes differ only in
        // material. This one uses five bronze ingots in a U shape ("A A" over "AAA"), which fits
        // in any two adjacent rows.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_BASIN)
                .pattern("A A")
                .pattern("AAA")
                .define('A', SlItemTags.BRONZE_INGOT)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_INGOT))
                .save(output, save("crafting/shaped/bronze/basin/ingot"));
        // Same U shape as the ingot recipe but with five bronze plates. Its unlock trigger follows
        // the plates rather than the ingots.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_BASIN)
                .pattern("A A")
                .pattern("AAA")
                .define('A', SlItemTags.BRONZE_PLATES)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/basin/plate"));
        // Upgrade path that takes an existing Create basin and adds three bronze ingots (two
        // beside it, one below). This is cheaper in bronze than the five-ingot fresh build.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_BASIN)
                .pattern("ABA")
                .pattern(" A ")
                .define('A', SlItemTags.BRONZE_INGOT)
                .define('B', AllBlocks.BASIN)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_INGOT))
                .save(output, save("crafting/shaped/bronze/basin/ingot_update"));
        // Plate version of the upgrade, with three plates around the Create basin. The path suffix
        // "plate_update" keeps it apart from the other three basin recipe ids.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, SlBlocks.BRONZE_BASIN)
                .pattern("ABA")
                .pattern(" A ")
                .define('A', SlItemTags.BRONZE_PLATES)
                .define('B', AllBlocks.BASIN)
                .unlockedBy("bronze", has(SlItemTags.BRONZE_PLATES))
                .save(output, save("crafting/shaped/bronze/basin/plate_update"));
    }
}
