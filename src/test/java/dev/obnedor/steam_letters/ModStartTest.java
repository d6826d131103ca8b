package dev.obnedor.steam_letters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void startRegistersTheModsEntries() {
        TestHost.start();
        ResourceLocation engine = ResourceLocation.fromNamespaceAndPath(CreateLettersSteam.MODID, "bronze_steam_engine");
        assertEquals(SlBlocks.BRONZE_STEAM_ENGINE.get(), BuiltInRegistries.BLOCK.get(engine));
        assertTrue(BuiltInRegistries.ITEM.containsKey(engine));
        assertTrue(BuiltInRegistries.FLUID.containsKey(SlFluids.STEAM.getId()));
        assertTrue(BuiltInRegistries.RECIPE_TYPE.containsKey(ResourceLocation.fromNamespaceAndPath(CreateLettersSteam.MODID, "solid_fuel")));
    }
}
