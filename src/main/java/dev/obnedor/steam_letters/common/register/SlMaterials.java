/*
 * Registers the bronze and tin materials through the shared Registrate. Each material gets a
 * common tag such as ingots, nuggets or storage blocks, plus a mod-specific tag. The storage
 * blocks are cube blocks with their own block items. Everything is created when the class loads;
 * init only triggers that loading.
 */
package dev.obnedor.steam_letters.common.register;

import com.simibubi.create.AllTags;
import com.simibubi.create.foundation.data.BlockStateGen;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.tterrag.registrate.util.entry.ItemEntry;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.client.models.ItemModelGen;
import dev.obnedor.steam_letters.tags.SlItemTags;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.Tags;

public class SlMaterials {
    public static final ItemEntry<Item> BRONZE_INGOT = SlApis.REGISTRATE.item("bronze_ingot", Item::new)
            .model(ItemModelGen.generated("item/material/bronze/ingot"))
            .tag(Tags.Items.INGOTS, SlItemTags.BRONZE_INGOT)
            .lang("Bronze Ingot")
            .register();

    /**
     * Tagged with Create's plates tag, so recipes that accept any plate also accept it.
     */
    public static final ItemEntry<Item> BRONZE_PLATE = SlApis.REGISTRATE.item("bronze_plate", Item::new)
            .model(ItemModelGen.generated("item/material/bronze/plate"))
            .tag(AllTags.AllItemTags.PLATES.tag, SlItemTags.BRONZE_PLATES)
            .lang("Bronze Plate")
            .register();

    public static final ItemEntry<Item> TIN_INGOT = SlApis.REGISTRATE.item("tin_ingot", Item::new)
            .model(ItemModelGen.generated("item/material/tin/ingot"))
            .tag(Tags.Items.INGOTS, SlItemTags.TIN_INGOT)
            .lang("Tin Ingot")
            .register();

    public static final ItemEntry<Item> TIN_NUGGET = SlApis.REGISTRATE.item("tin_nugget", Item::new)
            .model(ItemModelGen.generated("item/material/tin/nugget"))
            .tag(Tags.Items.NUGGETS, SlItemTags.TIN_NUGGET)
            .lang("Tin Nugget")
            .register();

    /**
     * item() opens the BlockItem builder, so the tags apply to the item and not the block. build()
     * returns to the block builder for the blockstate and name.
     */
    public static final BlockEntry<Block> BRONZE_BLOCK = SlApis.REGISTRATE.block("bronze_block", Block::new)
            .item()
            .tag(Tags.Items.STORAGE_BLOCKS, SlItemTags.BRONZE_BLOCK)
            .build()
            .blockstate(BlockStateGen.simpleCubeAll("material/block/bronze"))
            .lang("Block of Bronze")
            .register();

    /**
     * Follows the same block-then-item builder path as the bronze block, only with tin textures
     * and tags.
     */
    public static final BlockEntry<Block> TIN_BLOCK = SlApis.REGISTRATE.block("tin_block", Block::new)
            .item()
            .tag(Tags.Items.STORAGE_BLOCKS, SlItemTags.TIN_BLOCK)
            .build()
            .blockstate(BlockStateGen.simpleCubeAll("material/block/tin"))
            .lang("Block of Tin")
            .register();

    public static void init() {
    }
}
