/*
 * Fills the mod's item tags during data generation. Most tags match the block tags by using each
 * block's item form, and they nest leaf tags into the burner and production groups in the same
 * way. It also files the andesite alloy under the common ingots tag, collects superheated fuels
 * from this and other mods, and adds cobbled deepslate to the deepslate palette's material tag.
 */
package dev.obnedor.steam_letters.datagen.tags;

import com.mrh0.createaddition.index.CABlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.decoration.palettes.AllPaletteStoneTypes;
import com.tterrag.registrate.providers.RegistrateItemTagsProvider;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.tags.SlItemTags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;

import slimeknights.tconstruct.fluids.TinkerFluids;

public class ItemTagsGen
{
    /**
     * Optional entries let the tag still load when the item or tag they name is absent. The bucket
     * id is built by adding _bucket to the fluid's id, so a fluid id ns:x gives ns:x_bucket.
     */
    public static void addItemTags(RegistrateItemTagsProvider provider)
    {
        // The ingots tag takes the alloy tag rather than the item, so anything later put into
        // ANDESITE_ALLOY_INGOT also counts as an ingot.
        provider.addTag(Tags.Items.INGOTS)
                .addTag(SlItemTags.ANDESITE_ALLOY_INGOT);
        provider.addTag(SlItemTags.ANDESITE_ALLOY_INGOT)
                .add(AllItems.ANDESITE_ALLOY.asItem());
        // 过热驱动燃料
        provider.addTag(SlItemTags.SUPERHEATED_FUEL)
                .add(AllItems.BLAZE_CAKE.asItem())
                .add(AllItems.CREATIVE_BLAZE_CAKE.asItem())
                .addOptional(CABlocks.BIOMASS_PALLET.getId())
                .addOptional(ResourceLocation.parse(TinkerFluids.blazingBlood.getId() + "_bucket"))
                .addOptionalTag(SlApis.loadCommon("storage_blocks/coal_coke"));
        // 蒸汽燃烧器
        provider.addTag(SlItemTags.STEAM_SOLID_BURNER)
                .add(SlBlocks.BRONZE_SOLID_BURNER.asItem());
        provider.addTag(SlItemTags.STEAM_FLUID_BURNER)
                .add(SlBlocks.BRONZE_FLUID_BURNER.asItem());
        // Same nesting as the block tags: the group lists the two burner item tags, not their
        // items.
        provider.addTag(SlItemTags.STEAM_BURNERS)
                .addTag(SlItemTags.STEAM_SOLID_BURNER)
                .addTag(SlItemTags.STEAM_FLUID_BURNER);
        // 蒸汽生产
        provider.addTag(SlItemTags.STEAM_SOLAR_BOILER)
                .add(SlBlocks.BRONZE_SOLAR_BOILER.asItem());
        provider.addTag(SlItemTags.STEAM_BOILER)
                .add(SlBlocks.BRONZE_BOILER.asItem());
        // Holds the boilers directly through their own tags and the burners through STEAM_BURNERS.
        provider.addTag(SlItemTags.STEAM_PRODUCTION)
                .addTag(SlItemTags.STEAM_BURNERS)
                .addTag(SlItemTags.STEAM_SOLAR_BOILER)
                .addTag(SlItemTags.STEAM_BOILER);
        // 蒸汽引擎
        provider.addTag(SlItemTags.STEAM_ENGINE)
                .add(SlBlocks.BRONZE_STEAM_ENGINE.asItem());
        // 蒸汽飞轮
        provider.addTag(SlItemTags.STEAM_FLYWHEEL)
                .add(SlBlocks.BRONZE_STEAM_FLYWHEEL.asItem());
        // 蒸汽加工
        provider.addTag(SlItemTags.STEAM_HAMMER)
                .add(SlBlocks.STEAM_HAMMER.asItem());
        // Like STEAM_HAMMER above, each processing tag down to ADVANCED_SPOUT holds just one block
        // item and joins no group tag here.
        provider.addTag(SlItemTags.STEAM_MIXER)
                .add(SlBlocks.STEAM_MIXER.asItem());
        provider.addTag(SlItemTags.STEAM_SAW)
                .add(SlBlocks.STEAM_SAW.asItem());
        provider.addTag(SlItemTags.BRONZE_STEAM_PUMP)
                .add(SlBlocks.BRONZE_STEAM_PUMP.asItem());
        provider.addTag(SlItemTags.BRONZE_BASIN)
                .add(SlBlocks.BRONZE_BASIN.asItem());
        provider.addTag(SlItemTags.ADVANCED_SPOUT)
                .add(SlBlocks.ADVANCED_SPOUT.asItem());
        // 石料标签
        provider.addTag(AllPaletteStoneTypes.DEEPSLATE.materialTag)
                .add(Items.COBBLED_DEEPSLATE);
    }
}
