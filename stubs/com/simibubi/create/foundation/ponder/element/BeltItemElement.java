// Stand-in for Create's BeltItemElement (com.simibubi.create): element type of items placed on a belt in a scene.
package com.simibubi.create.foundation.ponder.element;

public interface BeltItemElement {
}
