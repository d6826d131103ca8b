// Stand-in for Minecraft's Items (net.minecraft): the vanilla items the mod uses, registered on first use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public class Items {
    /**
     * A plain item here; Minecraft's air is an AirItem tied to the air block.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket", new BucketItem(Fluids.EMPTY, new Item.Properties().stacksTo(16)));
    public static final Item DRIED_KELP = register("dried_kelp", new Item(new Item.Properties()));
    public static final Item BLAZE_ROD = register("blaze_rod", new Item(new Item.Properties()));
    public static final Item FURNACE = register("furnace", new BlockItem(Blocks.FURNACE, new Item.Properties()));
    public static final Item MUD_BRICKS = register("mud_bricks", new BlockItem(Blocks.MUD_BRICKS, new Item.Properties()));

    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    /**
     * No crafting remainder here; Minecraft's water and lava buckets leave an empty bucket behind.
     */
    public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(Fluids.WATER, new Item.Properties().stacksTo(1)));
    /**
     * Stacks to 64 here; Minecraft's lava bucket stacks to 1.
     */
    public static final Item LAVA_BUCKET = register("lava_bucket", new BucketItem(Fluids.LAVA, new Item.Properties()));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    /**
     * No glass bottle remainder here, unlike Minecraft's honey bottle.
     */
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item(new Item.Properties().stacksTo(16)));
    public static final Item SPRUCE_PLANKS = register("spruce_planks", new Item(new Item.Properties()));
    public static final Item OAK_PLANKS = register("oak_planks", new Item(new Item.Properties()));
    public static final Item OAK_BUTTON = register("oak_button", new Item(new Item.Properties()));
    public static final Item STONE = register("stone", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item COPPER_INGOT = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item RED_DYE = register("red_dye", new Item(new Item.Properties()));
    public static final Item BLUE_DYE = register("blue_dye", new Item(new Item.Properties()));
    public static final Item PURPLE_DYE = register("purple_dye", new Item(new Item.Properties()));

    public static final Item COBBLED_DEEPSLATE = register("cobbled_deepslate", new Item(new Item.Properties()));

    // NeoForge's furnace_fuels data map for these vanilla items.
    static {
        ItemStack.BURN_TIMES.putAll(java.util.Map.of(COAL, 1600, BLAZE_ROD, 2400, LAVA_BUCKET, 20000, OAK_PLANKS, 300, SPRUCE_PLANKS, 300, OAK_BUTTON, 100));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
