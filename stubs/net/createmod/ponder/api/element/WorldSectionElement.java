// Stand-in for Ponder's WorldSectionElement (net.createmod.ponder): element type of shown world sections.
package net.createmod.ponder.api.element;

/**
 * Ponder's interface declares the element's methods; this one declares none.
 */
public interface WorldSectionElement {
}
