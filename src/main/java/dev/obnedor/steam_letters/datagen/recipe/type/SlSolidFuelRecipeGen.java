/*
 * Declares solid fuel recipes for the steam_letters namespace inside the constructor, each giving
 * an item or item tag, a timeItem value and a superheated flag. All five entries are superheated.
 * The two coal coke entries use c: tags and have HasItemCondition gates built from the same tag.
 */
package dev.obnedor.steam_letters.datagen.recipe.type;

import dev.obnedor.steam_letters.common.recipe.builder.SolidFuelRecipeGen;
import dev.obnedor.steam_letters.common.recipe.conditions.HasItemCondition;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;

public class SlSolidFuelRecipeGen extends SolidFuelRecipeGen {
    public SlSolidFuelRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, "steam_letters");

        // Each storage block gets ten times its single item's value: diamond 30 and diamond block
        // 300, coal coke 16 and coal coke block 160.
        this.recipe("diamond",
                b -> b.itemTag(Tags.Items.GEMS_DIAMOND)
                        .timeItem(30)
                        .superheated());
        this.recipe("diamond_block",
                b -> b.itemTag(Tags.Items.STORAGE_BLOCKS_DIAMOND)
                        .timeItem(300)
                        .superheated());
        // Uses a direct vanilla item rather than a tag, so it needs no condition.
        this.recipe("blaze_rod",
                b -> b.item(Items.BLAZE_ROD)
                        .timeItem(12)
                        .superheated());

        this.recipe("compat/coal_coke",
                b -> b.itemTag("c:coal_coke")
                        .timeItem(16)
                        .superheated()
                        .withCondition(HasItemCondition.ofTag("c:coal_coke")));

        this.recipe("compat/coal_coke_block",
                b -> b.itemTag("c:storage_blocks/coal_coke")
                        .timeItem(160)
                        .superheated()
                        .withCondition(HasItemCondition.ofTag("c:storage_blocks/coal_coke")));
    }
}
