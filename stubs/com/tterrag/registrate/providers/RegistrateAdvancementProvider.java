// Stand-in for Registrate's RegistrateAdvancementProvider (com.tterrag.registrate.providers): advancements saved by ADVANCEMENT generators.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.LogicalSide;

public class RegistrateAdvancementProvider implements RegistrateProvider, Consumer<AdvancementHolder> {
    private final AbstractRegistrate<?> owner;
    private final PackOutput output;
    public final Map<ResourceLocation, AdvancementHolder> advancements = new LinkedHashMap<>();

    public RegistrateAdvancementProvider(AbstractRegistrate<?> owner, PackOutput output) {
        this.owner = owner;
        this.output = output;
    }

    @Override
    public LogicalSide getSide() {
        return LogicalSide.SERVER;
    }

    @Override
    public void accept(AdvancementHolder holder) {
        if (advancements.putIfAbsent(holder.id(), holder) != null) {
            throw new IllegalStateException("Duplicate advancement " + holder.id());
        }
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        advancements.clear();
        owner.genData(ProviderType.ADVANCEMENT, this);
        advancements.forEach((id, holder) -> DataProvider.saveStable(cache, holder.value().serializeToJson(),
                output.json(PackOutput.Target.DATA_PACK, "advancement", id)));
        // This stub's future completes at once without waiting for the saves started above,
        // whereas Registrate's provider returns a future that completes only when every save has.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Advancements";
    }
}
