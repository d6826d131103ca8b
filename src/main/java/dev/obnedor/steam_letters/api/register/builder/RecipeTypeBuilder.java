/*
 * Holds a recipe name and a serializer supplier until register() queues a matching type and
 * serializer on the owning registrate and bundles them with their id. The Lombok annotation
 * generates a constructor that takes owner, name and serializer in field order.
 */
package dev.obnedor.steam_letters.api.register.builder;

import dev.obnedor.steam_letters.api.register.SlRegistrate;
import dev.obnedor.steam_letters.common.recipe.SimpleRecipeTypeInfo;

import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredHolder;

@RequiredArgsConstructor
public class RecipeTypeBuilder<R extends Recipe<?>>
{
    private final SlRegistrate owner;
    private final String name;
    private final Supplier<RecipeSerializer<R>> serializer;

    public SimpleRecipeTypeInfo<R> register()
    {
        // This is the same id the deferred registers give both entries. For example, name fuel
        // under mod id modid becomes modid:fuel.
        var id = ResourceLocation.fromNamespaceAndPath(owner.getModid(), name);

        // RecipeType.simple reports the id as its name. The lambda defers creating the type until
        // the register asks for it.
        DeferredHolder<RecipeType<?>, RecipeType<R>> type = owner.registerRecipeType(name, () -> RecipeType.simple(id));
        var entry = owner.registerRecipeSerializer(name, serializer);

        return new SimpleRecipeTypeInfo<>(id, type, entry);
    }
}
