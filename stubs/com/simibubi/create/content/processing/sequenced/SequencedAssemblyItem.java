// Stand-in for Create's SequencedAssemblyItem (com.simibubi.create.content.processing.sequenced): the unfinished item between assembly steps.
package com.simibubi.create.content.processing.sequenced;

import net.minecraft.world.item.Item;

public class SequencedAssemblyItem extends Item {
    public SequencedAssemblyItem(Properties properties) {
        super(properties);
    }
}
