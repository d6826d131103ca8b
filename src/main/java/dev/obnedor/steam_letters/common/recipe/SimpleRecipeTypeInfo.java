/*
 * Bundles a recipe id with deferred registry holders for its recipe type and serializer so
 * Create's recipe-info API can reach them; Lombok supplies the constructor, taking id, type and
 * serializer in field order, and getId.
 */
package dev.obnedor.steam_letters.common.recipe;

import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredHolder;

@RequiredArgsConstructor
public class SimpleRecipeTypeInfo<R extends Recipe<?>> implements IRecipeTypeInfo {

    @Getter
    private final ResourceLocation id;
    private final DeferredHolder<RecipeType<?>, RecipeType<R>> type;
    private final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<R>> serializer;

    /**
     * The holders resolve on each call, so these getters only work once registration has filled
     * them.
     */
    public RecipeType<R> get() {
        return this.type.get();
    }

    /**
     * The cast is unchecked: the caller picks T, and a wrong choice fails with a
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T extends RecipeSerializer<?>> T getSerializer() {
        return (T) this.serializer.get();
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> RecipeType<T> getType() {
        return (RecipeType<T>) this.type.get();
    }

    public IRecipeTypeInfo getInfo() {
        return this;
    }
}
