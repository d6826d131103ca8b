// Stand-in for JEI's IFocusGroup (mezz.jei.api): the focused ingredients of a lookup; the mod only passes it along.
package mezz.jei.api.recipe;

/**
 * Has no members here, unlike JEI's, which exposes the focuses.
 */
public interface IFocusGroup {
}
