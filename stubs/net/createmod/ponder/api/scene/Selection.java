// Stand-in for Ponder's Selection (net.createmod.ponder): records which blocks were selected, as text.
package net.createmod.ponder.api.scene;

public class Selection {
    private final String description;

    public Selection(String description) {
        this.description = description;
    }

    public Selection add(Selection other) {
        return new Selection(description + "+" + other.description);
    }

    @Override
    public String toString() {
        return description;
    }
}
