// Stand-in for NeoForge's ConditionContext (net.neoforged.neoforge.common.conditions): answers tag queries from the loaded item and fluid tags.
package net.neoforged.neoforge.common.conditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

public class ConditionContext implements ICondition.IContext {
    @Override
    @SuppressWarnings("unchecked")
    public <T> Collection<Holder<T>> getTag(TagKey<T> key) {
        List<Holder<T>> holders = new ArrayList<>();
        if (key.registry().equals(Registries.ITEM)) {
            for (Item item : BuiltInRegistries.ITEM) {
                if (item.tags.contains(key)) holders.add(holder((Registry<T>) BuiltInRegistries.ITEM, (T) item));
            }
        } else if (key.registry().equals(Registries.FLUID)) {
            for (Fluid fluid : BuiltInRegistries.FLUID) {
                if (fluid.tags.contains(key)) holders.add(holder((Registry<T>) BuiltInRegistries.FLUID, (T) fluid));
            }
        }
        // Tag keys of any registry other than items and fluids always give an empty list in this
        // stub, whereas NeoForge's context answers from the tags loaded for that registry.
        return holders;
    }

    private static <T> Holder<T> holder(Registry<T> registry, T value) {
        return registry.getHolder(registry.getKey(value)).orElseThrow();
    }
}
