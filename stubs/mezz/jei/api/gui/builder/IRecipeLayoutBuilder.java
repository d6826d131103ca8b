// Stand-in for JEI's IRecipeLayoutBuilder (mezz.jei.api): the slots and invisible ingredients a category lays out.
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

public class IRecipeLayoutBuilder {
    public final List<IRecipeSlotBuilder> slots = new ArrayList<>();
    public final List<IIngredientAcceptor> invisibleIngredients = new ArrayList<>();

    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        IRecipeSlotBuilder slot = new IRecipeSlotBuilder(role, x, y);
        slots.add(slot);
        return slot;
    }

    public IIngredientAcceptor addInvisibleIngredients(RecipeIngredientRole role) {
        IIngredientAcceptor acceptor = new IIngredientAcceptor(role);
        invisibleIngredients.add(acceptor);
        return acceptor;
    }
}
