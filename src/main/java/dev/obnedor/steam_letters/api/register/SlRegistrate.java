/*
 * Extends Create's Registrate with builders for the mod's steam blocks and with two deferred
 * registers for recipe types and serializers. Each block helper passes this registrate and its
 * accept callback into a builder's create method, so the finished block is recorded like any other
 * Registrate entry. Recipe entries go through registerRecipeType and registerRecipeSerializer,
 * which only queue them. registerEventListeners must run on the mod bus so that those queues, and
 * Registrate's own, reach the game registries.
 */
package dev.obnedor.steam_letters.api.register;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.simibubi.create.foundation.item.TooltipModifier;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;

import dev.obnedor.steam_letters.api.machine.SteamEngineDriveSpec;
import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.api.machine.SteamFlywheelSpec;
import dev.obnedor.steam_letters.api.register.builder.BoilerBlockBuilder;
import dev.obnedor.steam_letters.api.register.builder.BurnerBlockBuilder;
import dev.obnedor.steam_letters.api.register.builder.RecipeTypeBuilder;
import dev.obnedor.steam_letters.api.register.builder.SolarBoilerBlockBuilder;
import dev.obnedor.steam_letters.api.register.builder.SteamEngineBlockBuilder;
import dev.obnedor.steam_letters.api.register.builder.SteamFlywheelBlockBuilder;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlock;
import dev.obnedor.steam_letters.common.block.burner.AbstractBurnerBlock;
import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;
import dev.obnedor.steam_letters.common.block.solar_boiler.SolarBoilerBlock;
import dev.obnedor.steam_letters.common.recipe.FuelRecipeSerializer;
import dev.obnedor.steam_letters.common.recipe.type.FuelRecipeParams;
import dev.obnedor.steam_letters.datagen.DataGenerators;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.items.wrapper.RecipeWrapper;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.NotNull;

public class SlRegistrate extends CreateRegistrate
{
    /**
     * Queued recipe types and serializers in this mod's namespace. They reach the game registry
     * only after registerEventListeners hooks them to the bus.
     */
    private final DeferredRegister<RecipeType<?>> recipeTypes;
    private final DeferredRegister<RecipeSerializer<?>> recipeSerializers;

    /**
     * Protected so that instances come from create or a subclass. Both registers use the same mod
     * id as Registrate, so recipe ids and block ids share one namespace.
     */
    protected SlRegistrate(String modid)
    {
        super(modid);
        this.recipeTypes = DeferredRegister.create(Registries.RECIPE_TYPE, modid);
        this.recipeSerializers = DeferredRegister.create(Registries.RECIPE_SERIALIZER, modid);
    }

    public static SlRegistrate create(String modid)
    {
        return new SlRegistrate(modid);
    }

    /**
     * Calls the base method and only narrows the return type, so a chain started with create can
     * still reach the steam builders below.
     */
    @Override
    public SlRegistrate setTooltipModifierFactory(@Nullable Function<Item, TooltipModifier> factory)
    {
        super.setTooltipModifierFactory(factory);
        return this;
    }

    /**
     * Hooks Registrate's own listeners, then both deferred registers. If this is skipped, no
     * recipe type or serializer queued here is ever registered, and the deferred registers reject
     * new entries once the register event has fired.
     */
    @NotNull
    @Override
    public SlRegistrate registerEventListeners(IEventBus bus)
    {
        super.registerEventListeners(bus);
        this.recipeTypes.register(bus);
        this.recipeSerializers.register(bus);
        return this;
    }

    /**
     * Covariant override like setTooltipModifierFactory; the base behaviour is unchanged.
     */
    @Override
    public SlRegistrate defaultCreativeTab(@Nullable ResourceKey<CreativeModeTab> creativeModeTab)
    {
        super.defaultCreativeTab(creativeModeTab);
        return this;
    }

    /**
     * The mod's own data providers are added to the event before Registrate adds its generated
     * ones.
     */
    @Override
    protected void onData(GatherDataEvent event)
    {
        DataGenerators.addRegistrateProviders(event);
        super.onData(event);
    }

    /**
     * Passing this::accept as the BuilderCallback means the builder's result is registered through
     * this registrate. P is the value the builder's build() hands back, which allows nested
     * builder chains.
     */
    public <T extends AbstractBurnerBlock, P> BurnerBlockBuilder<T, P> burner(
        P parent,
        String name,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        return BurnerBlockBuilder.create(
            this,
            parent,
            name,
            this::accept,
            factory
        );
    }

    /**
     * Top-level form: self() is the parent, so build() returns the registrate for further
     * chaining.
     */
    public <T extends AbstractBurnerBlock> BurnerBlockBuilder<T, CreateRegistrate> burner(
        String name,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        return burner(self(), name, factory);
    }

    /**
     * Same wiring as burner, for boiler blocks.
     */
    public <T extends SteamBoilerBlock, P> BoilerBlockBuilder<T, P> boiler(
        P parent,
        String name,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        return BoilerBlockBuilder.create(
            this,
            parent,
            name,
            this::accept,
            factory
        );
    }

    public <T extends SteamBoilerBlock> BoilerBlockBuilder<T, CreateRegistrate> boiler(
        String name,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        return boiler(self(), name, factory);
    }

    /**
     * Same wiring as burner, for solar boiler blocks.
     */
    public <T extends SolarBoilerBlock, P> SolarBoilerBlockBuilder<T, P> solarBoiler(
        P parent,
        String name,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        return SolarBoilerBlockBuilder.create(
            this,
            parent,
            name,
            this::accept,
            factory
        );
    }

    public <T extends SolarBoilerBlock> SolarBoilerBlockBuilder<T, CreateRegistrate> solarBoiler(
        String name,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        return solarBoiler(self(), name, factory);
    }

    /**
     * Engines take a SteamEngineDriveSpec instead of a SteamEngineSpec; its values come from the
     * setters on SteamEngineBlockBuilder.
     */
    public <T extends SteamEngineBlock, P> SteamEngineBlockBuilder<T, P> steamEngine(
        P parent,
        String name,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineDriveSpec, T> factory)
    {
        return SteamEngineBlockBuilder.create(
            this,
            parent,
            name,
            this::accept,
            factory
        );
    }

    public <T extends SteamEngineBlock> SteamEngineBlockBuilder<T, CreateRegistrate> steamEngine(
        String name,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineDriveSpec, T> factory)
    {
        return steamEngine(self(), name, factory);
    }

    /**
     * Flywheels take a SteamFlywheelSpec, made from the material and block-entity type set on
     * SteamFlywheelBlockBuilder.
     */
    public <T extends SteamFlywheelBlock, P> SteamFlywheelBlockBuilder<T, P> steamFlywheel(
        P parent,
        String name,
        NonNullBiFunction<BlockBehaviour.Properties, SteamFlywheelSpec, T> factory)
    {
        return SteamFlywheelBlockBuilder.create(
            this,
            parent,
            name,
            this::accept,
            factory
        );
    }

    public <T extends SteamFlywheelBlock> SteamFlywheelBlockBuilder<T, CreateRegistrate> steamFlywheel(
        String name,
        NonNullBiFunction<BlockBehaviour.Properties, SteamFlywheelSpec, T> factory)
    {
        return steamFlywheel(self(), name, factory);
    }

    /**
     * Returns a builder that has queued nothing. Only its register() adds a type and a serializer,
     * both under this name.
     */
    public <R extends Recipe<?>> RecipeTypeBuilder<R> recipe(
        String name,
        Supplier<RecipeSerializer<R>> serializer)
    {
        return new RecipeTypeBuilder<>(this, name, serializer);
    }

    /**
     * Wraps Create's processing-recipe factory in a FuelRecipeSerializer. The serializer is
     * constructed inside a supplier, so it is only made when the serializer register asks for it.
     */
    public <R extends ProcessingRecipe<RecipeWrapper, FuelRecipeParams>> RecipeTypeBuilder<R>
    fuelRecipe(String name, ProcessingRecipe.Factory<FuelRecipeParams, R> factory)
    {
        return recipe(name, () -> new FuelRecipeSerializer<>(factory));
    }

    /**
     * Queues the type under this mod id. The returned holder can be read only after registration
     * has run.
     */
    public <R extends RecipeType<?>> DeferredHolder<RecipeType<?>, R>
    registerRecipeType(String name, Supplier<R> type)
    {
        return recipeTypes.register(name, type);
    }

    /**
     * Queues the serializer under this mod id; the same holder rule applies as for recipe types.
     */
    public <R extends RecipeSerializer<?>> DeferredHolder<RecipeSerializer<?>, R>
    registerRecipeSerializer(String name, Supplier<R> serializer)
    {
        return recipeSerializers.register(name, serializer);
    }
}
