// Stand-in for Minecraft's BlockPlaceContext (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Player player, Direction horizontalDirection) {
        super(player, horizontalDirection);
    }
}
