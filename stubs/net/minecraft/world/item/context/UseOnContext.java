// Stand-in for Minecraft's UseOnContext (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final Direction horizontalDirection;
    private Level level;
    private InteractionHand hand;
    private ItemStack itemStack;
    private BlockHitResult hitResult;

    public UseOnContext(Player player, Direction horizontalDirection) {
        this.player = player;
        this.horizontalDirection = horizontalDirection;
    }

    // A click with the item in the hand on a block face.
    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        // Taken from the clicked face here, so a click on the east face gives WEST, and a top or
        // bottom face gives NORTH; Minecraft uses the player's facing, or NORTH without a player.
        this(player, hitResult.getDirection().getAxis().isHorizontal() ? hitResult.getDirection().getOpposite() : Direction.NORTH);
        this.level = level;
        this.hand = hand;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    public Level getLevel() {
        return level;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public ItemStack getItemInHand() {
        return itemStack;
    }

    public BlockPos getClickedPos() {
        return hitResult.getBlockPos();
    }

    public Direction getClickedFace() {
        return hitResult.getDirection();
    }

    public Player getPlayer() {
        return player;
    }

    public Direction getHorizontalDirection() {
        return horizontalDirection;
    }
}
