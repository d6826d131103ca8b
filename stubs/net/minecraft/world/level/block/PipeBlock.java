// Stand-in for Minecraft's PipeBlock (net.minecraft): a block connecting on its six sides, one boolean per side.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PipeBlock extends Block {
    /**
     * Only up and down exist here, while Minecraft also has the four horizontal sides and a map by
     * direction.
     */
    public static final BooleanProperty UP = BooleanProperty.create("up");
    public static final BooleanProperty DOWN = BooleanProperty.create("down");

    public PipeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
