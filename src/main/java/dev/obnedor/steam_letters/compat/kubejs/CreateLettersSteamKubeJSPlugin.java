/*
 * Exposes the mod to KubeJS scripts. CreateLettersSteam and SlApis become script bindings, and
 * five block builder types let scripts define boilers, solar boilers, solid and fluid burners, and
 * engines with flywheels. Three fuel recipe component types are registered, and the solid and
 * fluid fuel recipe types get their burner schemas. KubeJS calls each register hook separately,
 * and the hooks share no state.
 */
package dev.obnedor.steam_letters.compat.kubejs;

import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import dev.obnedor.steam_letters.CreateLettersSteam;
import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.common.register.SlRecipeTypes;
import dev.obnedor.steam_letters.compat.kubejs.builder.BoilerBuilder;
import dev.obnedor.steam_letters.compat.kubejs.builder.FluidBurnerBuilder;
import dev.obnedor.steam_letters.compat.kubejs.builder.SolarBoilerBuilder;
import dev.obnedor.steam_letters.compat.kubejs.builder.SolidBurnerBuilder;
import dev.obnedor.steam_letters.compat.kubejs.builder.SteamEngineDeviceBuilder;
import dev.obnedor.steam_letters.compat.kubejs.recipe.component.FuelFluidComponent;
import dev.obnedor.steam_letters.compat.kubejs.recipe.component.FuelItemComponent;
import dev.obnedor.steam_letters.compat.kubejs.recipe.component.FuelTimeComponent;
import dev.obnedor.steam_letters.compat.kubejs.recipe.schema.BurnerSchema;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.script.BindingRegistry;

import net.minecraft.core.registries.Registries;

public class CreateLettersSteamKubeJSPlugin implements KubeJSPlugin {
    @Override
    public void registerBindings(BindingRegistry event) {
        // The string is the name scripts use to refer to the bound class.
        event.add("CreateLettersSteam", CreateLettersSteam.class);
        event.add("SlApis", SlApis.class);
    }

    @Override
    public void registerBuilderTypes(BuilderTypeRegistry registry) {
        // All five builder types go into the block registry. Each id names a type, and its factory
        // makes one builder for each block id a script defines with that type.
        registry.of(Registries.BLOCK, reg -> {
            reg.add(
                    SlApis.loadResource("boiler"),
                    BoilerBuilder.class,
                    BoilerBuilder::new
            );

            reg.add(
                    SlApis.loadResource("solar"),
                    SolarBoilerBuilder.class,
                    SolarBoilerBuilder::new
            );

            reg.add(
                    SlApis.loadResource("solid_burner"),
                    SolidBurnerBuilder.class,
                    SolidBurnerBuilder::new
            );

            reg.add(
                    SlApis.loadResource("fluid_burner"),
                    FluidBurnerBuilder.class,
                    FluidBurnerBuilder::new
            );

            // Engine + flywheel are added together; the builder gets the
            // engine id derived from the registered id
            reg.add(
                    SlApis.loadResource("engine_and_flywheel"),
                    SteamEngineDeviceBuilder.class,
                    id -> new SteamEngineDeviceBuilder(SteamEngineDeviceBuilder.engineIdOf(id))
            );
        });
    }

    @Override
    public void registerRecipeComponents(RecipeComponentTypeRegistry registry) {
        registry.register(FuelFluidComponent.TYPE);

        registry.register(FuelItemComponent.TYPE);

        registry.register(FuelTimeComponent.TYPE);
    }

    @Override
    public void registerRecipeSchemas(RecipeSchemaRegistry event) {
        // Schema names are the path of each recipe type's id, taken by getRecipeType. For example,
        // an id ending in solid_fuel is registered as solid_fuel inside the steam_letters
        // namespace.
        event.namespace("steam_letters")
                .register(getRecipeType(SlRecipeTypes.SOLID_FUEL), BurnerSchema.SOLID_FUEL)
                .register(getRecipeType(SlRecipeTypes.FLUID_FUEL), BurnerSchema.FLUID_FUEL);
    }

    /**
     * Only the path is kept, because the namespace is given separately to event.namespace.
     */
    private String getRecipeType(IRecipeTypeInfo recipeType) {
        return recipeType.getId().getPath();
    }
}
