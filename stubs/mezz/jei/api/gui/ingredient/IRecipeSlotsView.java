// Stand-in for JEI's IRecipeSlotsView (mezz.jei.api): the laid-out slots of a drawn recipe; the mod only receives it.
package mezz.jei.api.gui.ingredient;

/**
 * Has no members here, unlike JEI's, which exposes the slot views.
 */
public interface IRecipeSlotsView {
}
