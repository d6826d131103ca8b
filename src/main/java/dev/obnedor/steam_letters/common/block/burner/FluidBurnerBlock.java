/*
 * Defines a burner block paired with FluidBurnerBlockEntity, where using an item on the block goes
 * to a fluid fill helper. The block entity type comes from an optional supplier given at
 * construction and falls back to the registered FLUID_BURNER type, so other burners can reuse this
 * class with their own entity type. genBlockState supplies datagen with a facing-and-lit
 * blockstate built from two model paths per material.
 */
package dev.obnedor.steam_letters.common.block.burner;

import com.simibubi.create.foundation.block.IBE;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.client.models.SlBlockStateGen;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.utils.BlockFluidInteractions;

import java.util.function.Supplier;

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

import org.jetbrains.annotations.NotNull;

/**
 * 流体燃烧器
 */
public class FluidBurnerBlock extends AbstractBurnerBlock implements IBE<FluidBurnerBlockEntity> {
    /**
     * May be null; getBlockEntityType then falls back to the registered fluid burner type. The
     * supplier is resolved on each call, not at construction.
     */
    private final Supplier<BlockEntityType<? extends FluidBurnerBlockEntity>> customBlockEntityType;

    public FluidBurnerBlock(BlockBehaviour.Properties properties, SteamEngineSpec spec) {
        this(properties, spec, null);
    }

    public FluidBurnerBlock(BlockBehaviour.Properties properties,
                            SteamEngineSpec spec,
                            Supplier<BlockEntityType<? extends FluidBurnerBlockEntity>> customBlockEntityType) {
        super(properties, spec);
        this.customBlockEntityType = customBlockEntityType;
    }

    @Override
    public Class<FluidBurnerBlockEntity> getBlockEntityClass() {
        // Reports the base class even when a custom type supplies a subclass entity.
        return FluidBurnerBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends FluidBurnerBlockEntity> getBlockEntityType() {
        return customBlockEntityType != null
                ? customBlockEntityType.get()
                : SlBlockEntities.FLUID_BURNER.get();
    }

    @Override
    @NotNull
    protected ItemInteractionResult useItemOn(@NotNull ItemStack stack,
                                              @NotNull BlockState state,
                                              @NotNull Level level,
                                              @NotNull BlockPos pos,
                                              @NotNull Player player,
                                              @NotNull InteractionHand hand,
                                              BlockHitResult hit) {
        // Passes the clicked face to the helper; a result that consumes the action becomes
        // sidedSuccess for the current side, and anything else falls through to the default block
        // interaction instead of failing.
        InteractionResult result = BlockFluidInteractions.fillOnly(level, pos, player, hand, hit.getDirection());
        return result.consumesAction()
                ? ItemInteractionResult.sidedSuccess(level.isClientSide())
                : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState(String material) {
        // Example: material "iron" yields block/steam/fluid_burner/iron and
        // block/steam/fluid_burner/iron_lit as the two paths handed to SlBlockStateGen.facingLit.
        return SlBlockStateGen.facingLit(
                "block/steam/fluid_burner/" + material,
                "block/steam/fluid_burner/" + material + "_lit"
        );
    }
}
