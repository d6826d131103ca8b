/*
 * Declares the item tag keys the mod uses, built once when the class loads. Its own machines,
 * burners, containers, processing blocks and a superheated fuel group sit under steam_letters.
 * Shared material tags for andesite alloy, bronze and tin sit under c.
 */
package dev.obnedor.steam_letters.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class SlItemTags {
    /**
     * The first eight keys use the same paths as the block tags in SlBlockTags, so a block and its
     * item can be tagged under the same name.
     */
    public static final TagKey<Item> STEAM_FLYWHEEL = addMod("steam_flywheel");
    public static final TagKey<Item> STEAM_ENGINE = addMod("steam_engine");
    public static final TagKey<Item> STEAM_BOILER = addMod("steam_boiler");
    public static final TagKey<Item> STEAM_SOLID_BURNER = addMod("steam_solid_burner");
    public static final TagKey<Item> STEAM_FLUID_BURNER = addMod("steam_fluid_burner");
    public static final TagKey<Item> STEAM_SOLAR_BOILER = addMod("steam_solar_boiler");
    public static final TagKey<Item> STEAM_BURNERS = addMod("steam_burners");
    public static final TagKey<Item> STEAM_PRODUCTION = addMod("steam_production");
    /**
     * The constant name is singular but its tag path is steam_containers.
     */
    public static final TagKey<Item> STEAM_CONTAINER = addMod("steam_containers");

    public static final TagKey<Item> STEAM_HAMMER = addMod("steam_hammer");
    public static final TagKey<Item> STEAM_MIXER = addMod("steam_mixer");
    public static final TagKey<Item> STEAM_SAW = addMod("steam_saw");
    public static final TagKey<Item> BRONZE_STEAM_PUMP = addMod("bronze_steam_pump");
    public static final TagKey<Item> BRONZE_BASIN = addMod("bronze_basin");
    public static final TagKey<Item> ADVANCED_SPOUT = addMod("advanced_spout");

    public static final TagKey<Item> SUPERHEATED_FUEL = addMod("superheated_fuel");

    /**
     * Common tags follow the c pattern of a category folder followed by the material, such as
     * ingots/bronze or storage_blocks/tin.
     */
    public static final TagKey<Item> ANDESITE_ALLOY_INGOT = addCommon("ingots/andesite_alloy");
    public static final TagKey<Item> BRONZE_INGOT = addCommon("ingots/bronze");
    public static final TagKey<Item> BRONZE_PLATES = addCommon("plates/bronze");
    public static final TagKey<Item> BRONZE_BLOCK = addCommon("storage_blocks/bronze");
    public static final TagKey<Item> TIN_INGOT = addCommon("ingots/tin");
    public static final TagKey<Item> TIN_NUGGET = addCommon("nuggets/tin");
    public static final TagKey<Item> TIN_BLOCK = addCommon("storage_blocks/tin");

    /**
     * Shared by addMod and addCommon, which differ only in the namespace they pass.
     */
    private static TagKey<Item> add(String namespace, String name) {
        return ItemTags.create(
                ResourceLocation.fromNamespaceAndPath(namespace, name)
        );
    }

    private static TagKey<Item> addMod(String name) {
        return add("steam_letters", name);
    }

    private static TagKey<Item> addCommon(String name) {
        return add("c", name);
    }
}
