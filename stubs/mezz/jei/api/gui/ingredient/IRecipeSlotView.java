// Stand-in for JEI's IRecipeSlotView (mezz.jei.api): one laid-out slot; the mod only receives it.
package mezz.jei.api.gui.ingredient;

/**
 * Has no members here, unlike JEI's, which exposes the slot's role and ingredients.
 */
public interface IRecipeSlotView {
}
