// Stand-in for Minecraft's Bootstrap (net.minecraft.server): fills the registries of the game and of the other loaded mods before a server starts.
package net.minecraft.server;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.AllRecipeTypes;

import java.util.Objects;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.ModList;

import slimeknights.tconstruct.fluids.TinkerFluids;

public class Bootstrap {
    private static boolean isBootstrapped;

    // Each holder class registers its entries when first touched.
    public static void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        Objects.requireNonNull(Blocks.AIR);
        Objects.requireNonNull(Items.AIR);
        Objects.requireNonNull(Fluids.EMPTY);
        Objects.requireNonNull(RecipeSerializer.SHAPED_RECIPE);
        // Unlike Minecraft's Bootstrap, which sets up only the game's own registries, this stub
        // also touches holder classes of the mods with ids create and tconstruct when they are
        // loaded.
        if (ModList.get().isLoaded("create")) {
            Objects.requireNonNull(AllBlocks.SHAFT);
            Objects.requireNonNull(AllItems.WHISK);
            Objects.requireNonNull(AllRecipeTypes.CRUSHING);
        }
        if (ModList.get().isLoaded("tconstruct")) Objects.requireNonNull(TinkerFluids.blazingBlood);
    }
}
