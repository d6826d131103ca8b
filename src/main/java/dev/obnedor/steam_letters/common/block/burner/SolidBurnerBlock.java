/*
 * A burner block whose right-click feeds the solid burner's block entity. On the client it only
 * predicts success from whether the held item is fuel. On the server, a held fluid container with
 * burnable fluid is burned one at a time, and the empty container goes to the player or is
 * dropped. Any other fuel is moved into the fuel slot. The block entity type comes from an
 * optional supplier, otherwise from the default registered type. genBlockState builds facing
 * models with lit and unlit textures.
 */
package dev.obnedor.steam_letters.common.block.burner;

import com.simibubi.create.foundation.block.IBE;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.client.models.SlBlockStateGen;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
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

public class SolidBurnerBlock extends AbstractBurnerBlock implements IBE<SolidBurnerBlockEntity> {
    /**
     * When null, getBlockEntityType falls back to the default solid burner type.
     */
    private final Supplier<BlockEntityType<? extends SolidBurnerBlockEntity>> customBlockEntityType;

    public SolidBurnerBlock(BlockBehaviour.Properties properties, SteamEngineSpec spec) {
        this(properties, spec, null);
    }

    public SolidBurnerBlock(BlockBehaviour.Properties properties, SteamEngineSpec spec, Supplier<BlockEntityType<? extends SolidBurnerBlockEntity>> customBlockEntityType) {
        super(properties, spec);
        this.customBlockEntityType = customBlockEntityType;
    }

    @Override
    public Class<SolidBurnerBlockEntity> getBlockEntityClass() {
        return SolidBurnerBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends SolidBurnerBlockEntity> getBlockEntityType() {
        // The supplier is read on every call rather than once at construction.
        return customBlockEntityType != null
                ? customBlockEntityType.get()
                : SlBlockEntities.SOLID_BURNER.get();
    }

    @Override
    protected @NotNull ItemInteractionResult useItemOn(@NotNull ItemStack stack,
                                                       @NotNull BlockState state,
                                                       @NotNull Level level,
                                                       @NotNull BlockPos pos,
                                                       @NotNull Player player,
                                                       @NotNull InteractionHand hand,
                                                       @NotNull BlockHitResult hit) {

        // An empty hand or a missing or foreign block entity falls through to default interaction.
        if (stack.isEmpty() || !(level.getBlockEntity(pos) instanceof SolidBurnerBlockEntity burner)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // The client makes no state change; it only returns SUCCESS for fuel so the interaction
        // looks handled.
        if (level.isClientSide()) {
            return burner.isFuel(stack)
                    ? ItemInteractionResult.SUCCESS
                    : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // A count of 1 burns exactly one held container; a non-empty result is its emptied form.
        ItemStack remainder = burner.consumeContainerFuel(stack, 1, false);
        if (!remainder.isEmpty()) {
            // The filled container held in hand is spent, so one is removed and the empty one is
            // given back, or dropped at the player when the inventory is full.
            stack.shrink(1);
            if (!player.getInventory().add(remainder)) {
                player.drop(remainder, false);
            }
            return ItemInteractionResult.SUCCESS;
        }

        // insertFuel shrinks the held stack itself by the amount moved.
        return burner.insertFuel(stack)
                ? ItemInteractionResult.SUCCESS
                : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider>
    genBlockState(String material) {

        // Example: material "copper" uses "block/steam/solid_burner/copper" and
        // "block/steam/solid_burner/copper_lit".
        return SlBlockStateGen.facingLit(
                "block/steam/solid_burner/" + material,
                "block/steam/solid_burner/" + material + "_lit"
        );
    }
}
