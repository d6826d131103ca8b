// Stand-in for JEI's JeiStarter (mezz.jei.library.startup): finds @JeiPlugin classes in the mods' files, runs their registration, lays out and draws every recipe.
package mezz.jei.library.startup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforgespi.language.IModFileInfo;

public class JeiStarter {
    public final List<IModPlugin> plugins = new ArrayList<>();
    public final IJeiHelpers helpers = new IJeiHelpers();
    public final IRecipeCategoryRegistration categories = new IRecipeCategoryRegistration(helpers);
    public final IRecipeRegistration recipes = new IRecipeRegistration();
    public final IRecipeCatalystRegistration catalysts = new IRecipeCatalystRegistration(helpers);
    public final Map<Object, IRecipeLayoutBuilder> layouts = new IdentityHashMap<>();
    public final Map<Object, GuiGraphics> drawings = new IdentityHashMap<>();

    // Runs when the client has joined a world (JEI reads the recipes then).
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static JeiStarter start() throws Exception {
        JeiStarter jei = new JeiStarter();
        jei.helpers.recipeTypes.put(RecipeTypes.FUELING.uid(), RecipeTypes.FUELING); // JEI's own vanilla categories
        if (ModList.get().isLoaded("create")) { // Create's JEI plug-in's categories that the mod names
            for (String path : List.of("pressing", "packing", "automatic_packing", "mixing", "automatic_shapeless", "automatic_brewing",
                    "spout_filling", "sawing", "block_cutting")) {
                RecipeType<?> type = RecipeType.create("create", path, Object.class);
                jei.helpers.recipeTypes.put(type.uid(), type);
            }
        }
        for (IModFileInfo mod : ModList.get().getModFiles()) {
            for (String name : StandInLoader.scanClasses(mod.getFile().findResource(), "", JeiPlugin.class)) {
                Class<?> type = Class.forName(name);
                if (type.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(type))
                    jei.plugins.add((IModPlugin) type.getConstructor().newInstance());
            }
        }
        jei.plugins.forEach(plugin -> plugin.registerCategories(jei.categories));
        jei.plugins.forEach(plugin -> plugin.registerRecipes(jei.recipes));
        jei.plugins.forEach(plugin -> plugin.registerRecipeCatalysts(jei.catalysts));
        // Every recipe of every category is laid out and drawn once, here at start, with an empty
        // focus group and the mouse at 0,0; real JEI lays out and draws a recipe only when its
        // page is shown.
        for (IRecipeCategory category : jei.categories.categories) {
            for (Object recipe : jei.recipes.recipes.getOrDefault(category.getRecipeType(), List.of())) {
                IRecipeLayoutBuilder layout = new IRecipeLayoutBuilder();
                category.setRecipe(layout, recipe, new IFocusGroup() {});
                GuiGraphics graphics = new GuiGraphics();
                category.draw(recipe, new IRecipeSlotsView() {}, graphics, 0, 0);
                jei.layouts.put(recipe, layout);
                jei.drawings.put(recipe, graphics);
            }
        }
        return jei;
    }
}
