// Stand-in for JEI's IRecipeSlotRichTooltipCallback (mezz.jei.api): plain host interface, members the mod calls.
package mezz.jei.api.gui.ingredient;

import mezz.jei.api.gui.builder.ITooltipBuilder;

public interface IRecipeSlotRichTooltipCallback {
    void onRichTooltip(IRecipeSlotView recipeSlotView, ITooltipBuilder tooltip);
}
