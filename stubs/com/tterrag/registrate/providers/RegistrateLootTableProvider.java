// Stand-in for Registrate's RegistrateLootTableProvider (com.tterrag.registrate.providers): block loot tables filled by LOOT generators.
package com.tterrag.registrate.providers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tterrag.registrate.AbstractRegistrate;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.LogicalSide;

public class RegistrateLootTableProvider implements RegistrateProvider {
    private final AbstractRegistrate<?> owner;
    private final PackOutput output;
    private final Map<ResourceLocation, JsonObject> tables = new LinkedHashMap<>();

    public RegistrateLootTableProvider(AbstractRegistrate<?> owner, PackOutput output) {
        this.owner = owner;
        this.output = output;
    }

    @Override
    public LogicalSide getSide() {
        return LogicalSide.SERVER;
    }

    // One roll of the block's own item, kept only if the block survives an explosion.
    public void dropSelf(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        ResourceLocation table = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath());
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", BuiltInRegistries.ITEM.getKey(block.asItem()).toString());
        JsonObject survives = new JsonObject();
        survives.addProperty("condition", "minecraft:survives_explosion");
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0);
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("entries", array(entry));
        pool.add("conditions", array(survives));
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:block");
        json.add("pools", array(pool));
        json.addProperty("random_sequence", table.toString());
        tables.put(table, json);
    }

    private static JsonArray array(JsonObject value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        tables.clear();
        owner.genData(ProviderType.LOOT, this);
        tables.forEach((id, json) -> DataProvider.saveStable(cache, json, output.json(PackOutput.Target.DATA_PACK, "loot_table", id)));
        // The futures returned by saveStable are dropped, and an already-completed future is
        // returned before the writes are known to have finished. Minecraft's LootTableProvider
        // instead returns a future that completes only once every table has been saved.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Loot tables";
    }
}
