/*
 * Hooks into data generation. onDatagen runs on the mod event bus for GatherDataEvent: it first
 * switches off a KubeJS background thread when that mod is present, then registers the recipe and
 * fuel providers on the generator for server data. addRegistrateProviders separately wires
 * language, tag and advancement generation into the shared Registrate instance from SlApis, split
 * by whether client or server data is requested.
 */
package dev.obnedor.steam_letters.datagen;

import com.tterrag.registrate.providers.ProviderType;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.api.client.lang.ChineseLangProvider;
import dev.obnedor.steam_letters.api.client.lang.EnglishLangProvider;
import dev.obnedor.steam_letters.datagen.advancement.SlAdvancement;
import dev.obnedor.steam_letters.datagen.language.Chinese;
import dev.obnedor.steam_letters.datagen.language.English;
import dev.obnedor.steam_letters.datagen.recipe.SlRecipeProvider;
import dev.obnedor.steam_letters.datagen.recipe.type.SlFluidFuelRecipeGen;
import dev.obnedor.steam_letters.datagen.recipe.type.SlSolidFuelRecipeGen;
import dev.obnedor.steam_letters.datagen.recipe.type.create.SlCrushingRecipeGen;
import dev.obnedor.steam_letters.datagen.recipe.type.create.SlItemApplicationRecipeGen;
import dev.obnedor.steam_letters.datagen.recipe.type.create.SlMillingRecipeGen;
import dev.obnedor.steam_letters.datagen.recipe.type.create.SlMixingRecipeGen;
import dev.obnedor.steam_letters.datagen.recipe.type.create.SlPressRecipeGen;
import dev.obnedor.steam_letters.datagen.recipe.type.create.SlSequencedAssemblyRecipeGen;
import dev.obnedor.steam_letters.datagen.tags.BlockTagsGen;
import dev.obnedor.steam_letters.datagen.tags.FluidTagsGen;
import dev.obnedor.steam_letters.datagen.tags.ItemTagsGen;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * 数据生成器
 */
@EventBusSubscriber(modid = "steam_letters", bus = EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    // 数据生成
    @SubscribeEvent
    public static void onDatagen(GatherDataEvent event) {
        // Runs before any provider is added, so the KubeJS thread is told to stop before
        // generation work begins.
        stopKubeJSBackgroundThread();

        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> provider = event.getLookupProvider();
        // 服务端数据
        if (event.includeServer()) {
            // Every provider shares the same pack output and lookup future. The true flag always
            // enables each one, so inclusion hinges only on the includeServer check.
            generator.addProvider(true, new SlRecipeProvider(output, provider));
            generator.addProvider(true, new SlMixingRecipeGen(output, provider));
            generator.addProvider(true, new SlPressRecipeGen(output, provider));
            generator.addProvider(true, new SlItemApplicationRecipeGen(output, provider));
            generator.addProvider(true, new SlSequencedAssemblyRecipeGen(output, provider));
            generator.addProvider(true, new SlCrushingRecipeGen(output, provider));

            generator.addProvider(true, new SlFluidFuelRecipeGen(output, provider));
            generator.addProvider(true, new SlSolidFuelRecipeGen(output, provider));
            generator.addProvider(true, new SlMillingRecipeGen(output, provider));
        }
    }

    // 添加 Registrate 的数据提供器
    public static void addRegistrateProviders(GatherDataEvent event) {
        // Reading each TYPE field initializes its provider class and fails fast with a
        // NullPointerException if the field is still null, before it is used as a generator key
        // below.
        Objects.requireNonNull(ChineseLangProvider.TYPE);
        Objects.requireNonNull(EnglishLangProvider.TYPE);

        // English text goes through Registrate's standard LANG type, with the callback casting its
        // provider to EnglishLangProvider, while Chinese text uses the custom
        // ChineseLangProvider.TYPE.
        if (event.includeClient()) {
            // 添加语言代码参考 ChineseLangProvider 和 EnglishLangProvider
            SlApis.REGISTRATE.addDataGenerator(ProviderType.LANG, provider -> English.addTranslations((EnglishLangProvider) provider));
            SlApis.REGISTRATE.addDataGenerator(ChineseLangProvider.TYPE, provider -> Chinese.addTranslations(provider));
        }

        if (event.includeServer()) {
            // Tags and advancements are server data, so they are registered only when server
            // output is requested.
            SlApis.REGISTRATE.addDataGenerator(ProviderType.ITEM_TAGS, ItemTagsGen::addItemTags);
            SlApis.REGISTRATE.addDataGenerator(ProviderType.BLOCK_TAGS, BlockTagsGen::addBlockTags);
            SlApis.REGISTRATE.addDataGenerator(ProviderType.FLUID_TAGS, FluidTagsGen::addFluidTags);

            SlApis.REGISTRATE.addDataGenerator(ProviderType.ADVANCEMENT, SlAdvancement::addAdvancement);
        }
    }

    // 通过反射关闭 KubeJS 的后台线程
    private static void stopKubeJSBackgroundThread() {
        // Without KubeJS loaded there is no thread to stop, and the reflective lookup below is
        // skipped.
        if (!ModList.get().isLoaded("kubejs")) return;

        try {
            // Finds the class by name and writes false to its public running field through a null
            // receiver, which succeeds only for a static field. Any Throwable, such as a missing
            // class or field, is swallowed so that data generation carries on.
            Class<?> threadClass = Class.forName("dev.latvian.mods.kubejs.util.KubeJSBackgroundThread");
            var field = threadClass.getField("running");
            field.setBoolean(null, false);
        } catch (Throwable ignored) {
        }
    }
}
