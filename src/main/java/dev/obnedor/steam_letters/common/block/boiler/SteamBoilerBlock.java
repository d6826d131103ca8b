/*
 * Defines a steam boiler block built on Create's fluid tank block. Each instance carries a steam
 * engine spec, a texture directory and an optional block entity type, which falls back to the
 * shared boiler type when none is given. Right-clicks are routed first to the tank's controller
 * entity to install or remove the steam component, then to fill-only fluid handling, then to
 * default block behaviour. When a controller holding a component is broken, the component is
 * dropped as an item. A datagen helper maps every block state to one existing model.
 */
package dev.obnedor.steam_letters.common.block.boiler;

import com.simibubi.create.content.fluids.tank.FluidTankBlock;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.api.machine.ISteamEngineBlock;
import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;
import dev.obnedor.steam_letters.common.register.SlItems;
import dev.obnedor.steam_letters.utils.BlockFluidInteractions;

import java.util.function.Supplier;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;

import org.jetbrains.annotations.NotNull;

public class SteamBoilerBlock extends FluidTankBlock implements ISteamEngineBlock {

    /**
     * Used by the two-argument constructor, so boilers built without a texture argument share this
     * bronze directory.
     */
    private static final ResourceLocation DEFAULT_TEXTURE = SlApis.loadResource("block/steam/boiler/bronze");

    private final SteamEngineSpec spec;

    /**
     * Left null by the two shorter constructors, which makes getBlockEntityType fall back to the
     * shared boiler type.
     */
    private final Supplier<BlockEntityType<? extends SteamBoilerBlockEntity>> customBlockEntityType;

    @Getter
    private final ResourceLocation textureDirectory;

    public SteamBoilerBlock(Properties properties, SteamEngineSpec spec) {
        this(properties, spec, null, DEFAULT_TEXTURE);
    }

    public SteamBoilerBlock(Properties properties, SteamEngineSpec spec, ResourceLocation textureDirectory) {
        this(properties, spec, null, textureDirectory);
    }

    public SteamBoilerBlock(Properties properties, SteamEngineSpec spec, Supplier<BlockEntityType<? extends SteamBoilerBlockEntity>> customBlockEntityType, ResourceLocation textureDirectory) {
        // noOcclusion is applied to the passed properties before the parent sees them, so every
        // variant gets it whichever constructor is used.
        super(properties.noOcclusion(), false);
        this.spec = spec;
        this.customBlockEntityType = customBlockEntityType;
        this.textureDirectory = textureDirectory;
    }

    @Override
    public SteamEngineSpec getEngineSpec() { return spec; }

    /**
     * 返回此类型锅炉方块对应的BlockEntityType。
     * 构造时传入了自定义类型则使用它，否则回退到默认的 STEAM_BOILER。
     */
    @Override
    public BlockEntityType<? extends SteamBoilerBlockEntity> getBlockEntityType() {
        return customBlockEntityType != null
                ? customBlockEntityType.get()
                : SlBlockEntities.STEAM_BOILER.get();
    }

    /**
     * Returning PASS means a wrench use on this block reports that nothing was handled.
     */
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        return InteractionResult.PASS;
    }

    @NotNull
    @Override
    protected ItemInteractionResult useItemOn(@NotNull ItemStack stack, @NotNull BlockState state,
                                              @NotNull Level level, @NotNull BlockPos pos,
                                              @NotNull Player player, @NotNull InteractionHand hand,
                                              BlockHitResult result) {
        FluidTankBlockEntity boiler = this.getBlockEntity(level, pos);
        // 通过方块实体取控制器，再尝试安装 / 取出 sh_steam 蒸汽组件
        SteamBoilerBlockEntity target = boiler instanceof SteamBoilerBlockEntity sb ? sb.getControllerBoiler() : null;
        // The && short-circuits, so when no steam boiler entity is found the component logic is
        // skipped and only fluid filling is tried.
        if (target != null && this.tryComponent(target, stack, player, hand, level))
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        // 组件操作未处理时，只处理流体的注入，不抽取
        InteractionResult fluidResult = BlockFluidInteractions.fillOnly(
                level, pos, player, hand, result.getDirection());
        // Only an action that was actually consumed counts, and then the click is claimed on both
        // sides.
        if (fluidResult.consumesAction()) {
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        // 流体注入失败，交给默认方块交互
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * 尝试为锅炉安装 / 取出 sh_steam 蒸汽组件
     *
     * @param boiler 要操作的锅炉
     * @param stack  玩家手持物品
     * @param player 玩家
     * @param hand   手持
     * @param level  世界
     * @return 是否成功处理此次操作
     */
    private boolean tryComponent(SteamBoilerBlockEntity boiler, ItemStack stack,
                                 Player player, InteractionHand hand, Level level) {
        // 放入 sh_steam 蒸汽组件
        if (stack.is(SlItems.SH_STEAM_COMPONENT.get())) {
            if (boiler.hasComponent())
                return false;   // 已装，不消耗物品
            // The client reports success without changing anything, so both sides agree the click
            // was handled while only the server changes the flag and the stack.
            if (level.isClientSide)
                return true;
            boiler.setComponent(true);
            // Creative players keep their item, so one component can be installed any number of
            // times.
            if (!player.isCreative())
                stack.shrink(1);
            return true;
        }
        // 空手蹲下取出蒸汽组件
        if (hand == InteractionHand.MAIN_HAND && stack.isEmpty()
                && player.isCrouching() && boiler.hasComponent()) {
            if (level.isClientSide)
                return true;
            boiler.setComponent(false);
            if (!player.isCreative()) {
                ItemStack drop = SlItems.SH_STEAM_COMPONENT.asStack();
                // If the inventory has no room, the item drops at the controller's position, which
                // can differ from the clicked block.
                if (!player.getInventory().add(drop))
                    Block.popResource(level, boiler.getBlockPos(), drop);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A change that keeps the same block, such as a state update, is skipped, so the component
        // is neither dropped nor cleared.
        if (state.getBlock() == newState.getBlock()) return;
        BlockEntity blockEntity = world.getBlockEntity(pos);
        // Only a controller holds the flag, so breaking a non-controller part of the tank drops
        // nothing.
        if (blockEntity instanceof SteamBoilerBlockEntity boilerBlockEntity && (boilerBlockEntity.isController() && boilerBlockEntity.hasComponent())) {
            // Clearing the flag before dropping means the component is handed out only once even
            // if removal logic runs again.
            boilerBlockEntity.setComponent(false);
            Block.popResource(world, pos, SlItems.SH_STEAM_COMPONENT.asStack());
        }
        super.onRemove(state, world, pos, newState, movedByPiston);
    }

    /**
     * For example, material "bronze" maps every state to the mod's block/steam/boiler/bronze
     * model, which must already exist because it is looked up rather than generated.
     */
    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState(String material) {
        return (ctx, prov) -> {
            ModelFile model = prov.models().getExistingFile(prov.modLoc("block/steam/boiler/" + material));
            prov.getVariantBuilder(ctx.get()).forAllStates(state -> ConfiguredModel.builder().modelFile(model).build());
        };
    }
}
