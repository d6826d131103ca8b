/*
 * A plain block that takes part in the steam system as an ISteamEngineBlock, handing out its
 * SteamEngineSpec to code that asks for engine parameters. All water and steam live in its
 * SolarBoilerBlockEntity, whose type is either a supplied custom type or the mod's registered
 * default. Using a held item on it goes through BlockFluidInteractions.fillOnly, and removal is
 * handed to IBE.onRemove. genBlockState provides one plain model per material for datagen.
 */
package dev.obnedor.steam_letters.common.block.solar_boiler;

import com.simibubi.create.foundation.block.IBE;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.api.machine.ISteamEngineBlock;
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
 * 太阳能锅炉方块
 * 方块本身不存数据，水与蒸汽由方块实体持有；参数由 {@link SteamEngineSpec} 给出
 */
public class SolarBoilerBlock extends Block implements ISteamEngineBlock, IBE<SolarBoilerBlockEntity> {
    /**
     * Engine parameters returned by getEngineSpec; the block itself never reads them.
     */
    private final SteamEngineSpec spec;

    /**
     * A null supplier falls back to the default solar boiler type.
     */
    private final Supplier<BlockEntityType<? extends SolarBoilerBlockEntity>> customBlockEntityType;

    public SolarBoilerBlock(BlockBehaviour.Properties properties, SteamEngineSpec spec) {
        // A null supplier selects the default SOLAR_BOILER type in getBlockEntityType.
        this(properties, spec, null);
    }

    public SolarBoilerBlock(BlockBehaviour.Properties properties,
                            SteamEngineSpec spec,
                            Supplier<BlockEntityType<? extends SolarBoilerBlockEntity>> customBlockEntityType) {
        super(properties);
        this.spec = spec;
        this.customBlockEntityType = customBlockEntityType;
    }

    @Override
    public SteamEngineSpec getEngineSpec() {
        return spec;
    }

    @Override
    public Class<SolarBoilerBlockEntity> getBlockEntityClass() {
        // The class is fixed even when a custom type is used, so a custom type must create
        // SolarBoilerBlockEntity or a subclass.
        return SolarBoilerBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends SolarBoilerBlockEntity> getBlockEntityType() {
        // Resolved on each call, so the supplier may point to a type registered after this block.
        return customBlockEntityType != null
                ? customBlockEntityType.get()
                : SlBlockEntities.SOLAR_BOILER.get();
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
        // Only water can be poured in from a held container; steam is never taken out by hand.
        InteractionResult result = BlockFluidInteractions.fillOnly(level, pos, player, hand, hit.getDirection());
        // When fillOnly consumed the action, sidedSuccess reports success on both sides; otherwise
        // the interaction passes on to the block's default handling, as if no item were held.
        return result.consumesAction()
                ? ItemInteractionResult.sidedSuccess(level.isClientSide())
                : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public void onRemove(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean moving) {
        // The moving flag is not passed on; removal of the block entity is left to IBE.onRemove,
        // which is given both the old and the new state.
        IBE.onRemove(state, level, pos, newState);
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState(String material) {
        // Example: material "bronze" uses the single model block/steam/solar_boiler/bronze.
        return SlBlockStateGen.simple("block/steam/solar_boiler/" + material);
    }
}
