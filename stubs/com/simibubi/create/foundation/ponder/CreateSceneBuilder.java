// Stand-in for Create's CreateSceneBuilder (com.simibubi.create): Ponder scene builder plus Create's world instructions, recorded.
package com.simibubi.create.foundation.ponder;

import com.simibubi.create.foundation.ponder.element.BeltItemElement;

import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public class CreateSceneBuilder extends SceneBuilder {
    public CreateSceneBuilder(SceneBuilder baseSceneBuilder) {
        super(baseSceneBuilder.scene);
    }

    @Override
    public CreateWorldInstructions world() {
        return new CreateWorldInstructions();
    }

    public class CreateWorldInstructions extends WorldInstructions {
        /**
         * Only hands a text of the call to record; Create's version adds a scene instruction that
         * sets the rotation speed of the kinetic blocks in the selection.
         */
        public void setKineticSpeed(Selection selection, float speed) {
            record("setKineticSpeed " + selection + " " + speed);
        }

        public ElementLink<BeltItemElement> createItemOnBelt(BlockPos beltLocation, Direction insertionSide, ItemStack stack) {
            return link("createItemOnBelt " + beltLocation + " " + insertionSide + " " + stack);
        }

        public void createItemOnBeltLike(BlockPos location, Direction insertionSide, ItemStack stack) {
            record("createItemOnBeltLike " + location + " " + insertionSide + " " + stack);
        }

        public void removeItemsFromBelt(BlockPos beltLocation) {
            record("removeItemsFromBelt " + beltLocation);
        }

        public void stallBeltItem(ElementLink<BeltItemElement> link, boolean stalled) {
            record("stallBeltItem " + link + " " + stalled);
        }

        public void flapFunnel(BlockPos position, boolean outward) {
            record("flapFunnel " + position + " " + outward);
        }
    }
}
