// Stand-in for JEI's IRecipeSlotBuilder (mezz.jei.api): one slot of a recipe layout, its ingredients, background and tooltips.
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotRichTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.recipe.RecipeIngredientRole;

public class IRecipeSlotBuilder extends IIngredientAcceptor implements IRecipeSlotView {
    public final int x;
    public final int y;
    public IDrawable background;
    public int backgroundX;
    public int backgroundY;
    public final List<IRecipeSlotRichTooltipCallback> tooltipCallbacks = new ArrayList<>();

    public IRecipeSlotBuilder(RecipeIngredientRole role, int x, int y) {
        super(role);
        this.x = x;
        this.y = y;
    }

    public IRecipeSlotBuilder setBackground(IDrawable background, int xOffset, int yOffset) {
        this.background = background;
        this.backgroundX = xOffset;
        this.backgroundY = yOffset;
        return this;
    }

    public IRecipeSlotBuilder addRichTooltipCallback(IRecipeSlotRichTooltipCallback callback) {
        tooltipCallbacks.add(callback);
        return this;
    }
}
