/*
 * Changes only two things in Create's depot block: the block entity type it creates, and the
 * item-use path. Every use is forwarded to the bronze depot block entity, and its
 * InteractionResult is mapped to the item interaction result the game expects. The class also
 * supplies the depot's data-gen blockstate.
 */
package dev.obnedor.steam_letters.common.block.bronze_depot;

import com.simibubi.create.content.logistics.depot.DepotBlock;
import com.simibubi.create.content.logistics.depot.DepotBlockEntity;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.client.models.SlBlockStateGen;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Create's depot block, placed with the bronze depot block entity and its 15 storage slots.
 */
public class BronzeDepotBlock extends DepotBlock {
    public BronzeDepotBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntityType<? extends DepotBlockEntity> getBlockEntityType() {
        // Create's depot logic creates its block entity from this type, so this depot gets the
        // bronze entity.
        return SlBlockEntities.BRONZE_DEPOT.get();
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hitResult) {
        // Every use, with or without an item, is handled by the block entity; a pass falls back to
        // the default interaction.
        if (!(level.getBlockEntity(pos) instanceof BronzeDepotBlockEntity depot)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // The held stack is not passed on. The block entity receives only player, hand and hit.
        InteractionResult result = depot.use(player, hand, hitResult);
        // Every result except PASS becomes sidedSuccess, which is SUCCESS on the client and
        // CONSUME on the server. A FAIL from use therefore also counts as handled.
        return result == InteractionResult.PASS
                ? ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
                : ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState() {
        // The depot has no facing, so a single unrotated model covers it.
        return SlBlockStateGen.simple("block/bronze_depot/block");
    }
}
