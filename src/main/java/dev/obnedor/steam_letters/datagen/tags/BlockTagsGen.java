/*
 * Fills the mod's block tags during data generation. Each leaf tag gets one bronze block from
 * SlBlocks. The group tags list other tags instead of blocks, so a block added to a leaf tag also
 * ends up in every group above it.
 */
package dev.obnedor.steam_letters.datagen.tags;

import com.tterrag.registrate.providers.RegistrateTagsProvider;

import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.tags.SlBlockTags;

import net.minecraft.world.level.block.Block;

public class BlockTagsGen
{
    public static void addBlockTags(RegistrateTagsProvider.IntrinsicImpl<Block> provider)
    {
        // 蒸汽燃烧器
        provider.addTag(SlBlockTags.STEAM_SOLID_BURNER)
                .add(SlBlocks.BRONZE_SOLID_BURNER.get());
        provider.addTag(SlBlockTags.STEAM_FLUID_BURNER)
                .add(SlBlocks.BRONZE_FLUID_BURNER.get());
        // STEAM_BURNERS names the two burner tags instead of their blocks, so it holds both bronze
        // burners through them.
        provider.addTag(SlBlockTags.STEAM_BURNERS)
                .addTag(SlBlockTags.STEAM_SOLID_BURNER)
                .addTag(SlBlockTags.STEAM_FLUID_BURNER);
        // 蒸汽生产
        provider.addTag(SlBlockTags.STEAM_SOLAR_BOILER)
                .add(SlBlocks.BRONZE_SOLAR_BOILER.get());
        provider.addTag(SlBlockTags.STEAM_BOILER)
                .add(SlBlocks.BRONZE_BOILER.get());
        // Nesting is two levels deep here: STEAM_PRODUCTION holds the solar boiler and the boiler,
        // and it also gets both burners through STEAM_BURNERS.
        provider.addTag(SlBlockTags.STEAM_PRODUCTION)
                .addTag(SlBlockTags.STEAM_BURNERS)
                .addTag(SlBlockTags.STEAM_SOLAR_BOILER)
                .addTag(SlBlockTags.STEAM_BOILER);
        // 蒸汽引擎
        provider.addTag(SlBlockTags.STEAM_ENGINE)
                .add(SlBlocks.BRONZE_STEAM_ENGINE.get());
        // 蒸汽飞轮
        provider.addTag(SlBlockTags.STEAM_FLYWHEEL)
                .add(SlBlocks.BRONZE_STEAM_FLYWHEEL.get());
    }
}
