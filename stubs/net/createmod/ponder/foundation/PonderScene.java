// Stand-in for Ponder's PonderScene (net.createmod.ponder): what one built scene recorded (id, title, texts, instructions, placed blocks).
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class PonderScene {
    public String id = "";
    public String title = "";
    public final List<String> texts = new ArrayList<>();
    public final List<String> instructions = new ArrayList<>();
    // The scene's world: no schematic is read, so it holds only the blocks the scene placed.
    public final Map<BlockPos, BlockState> world = new HashMap<>();
}
