// Stand-in for Ponder's ElementLink (net.createmod.ponder): handle to an element created by an earlier instruction.
package net.createmod.ponder.api.element;

public class ElementLink<T> {
    private final int id;

    public ElementLink(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "#" + id;
    }
}
