/*
 * Extends Create's depot with a 15-slot storage whose handler reports every change back to this
 * entity. On each server tick, once the depot surface is empty, the first non-empty storage slot
 * moves onto it, so stored items queue up behind the surface. Right-clicking the top with an item
 * puts it into storage. An empty hand takes the surface item first and then storage, and sneaking
 * takes everything. Storage is saved under "Inventory" next to Create's data, dropped on destroy,
 * and exposed together with the surface through a combined item handler that is built lazily.
 * Per-slot render angles and seeds are made once per instance for the renderer.
 */
package dev.obnedor.steam_letters.common.block.bronze_depot;

import com.simibubi.create.AllSoundEvents;
import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.content.logistics.depot.DepotBehaviour;
import com.simibubi.create.content.logistics.depot.DepotBlockEntity;
import com.simibubi.create.foundation.item.ItemHelper;

import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import java.security.SecureRandom;
import java.util.Random;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * 青铜托盘方块实体。
 *
 * <p>直接继承 Create 的 {@link DepotBlockEntity}，托盘表面仍由 Create 的单槽逻辑处理，另附 15 格仓储。此处在其基础上扩展了：
 *
 * <ul>
 *     <li>物品能力以合并视图同时公开 15 格仓储与托盘表面。</li>
 *     <li>托盘表面为空时，将这 15 格中的物品按顺序移到表面。</li>
 *     <li>物品能力按需懒加载创建。</li>
 * </ul>
 */
public class BronzeDepotBlockEntity extends DepotBlockEntity {
    /**
     * 托盘总格数：1 个表面槽（Create 默认槽）+ 15 个仓储槽
     */
    public static final int SLOT_COUNT = 16;

    /**
     * 供玩家与管道访问的功能槽数（即背包格）
     */
    public static final int INVENTORY_SLOTS = SLOT_COUNT - 1;

    public static final int STACK_SIZE = 64;

    /**
     * Holds storage slots 0 to 14. The renderer reads it through the generated getter, and each
     * change marks this entity changed through the handler's callback.
     */
    @Getter
    private final BronzeDepotItemStackHandler inventory;

    /**
     * 懒加载的托盘能力实例
     */
    private IItemHandler itemCapability;

    /**
     * Filled together on first use with SLOT_COUNT entries. They are never written to NBT, so
     * every new instance gets fresh values.
     */
    private int[] renderAngles;
    private long[] renderSeeds;
    /**
     * This one Random is reseeded on every getRenderRandom call, so a returned object is only
     * valid until the next call for any slot.
     */
    private final Random renderRandom = new Random();

    public BronzeDepotBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.inventory = new BronzeDepotItemStackHandler(INVENTORY_SLOTS, this);
    }

    /**
     * 渲染角度与随机种子不会持久化，按需生成以展现不同槽位的不同效果
     */
    public int getRenderAngle(int slot) {
        ensureRenderRandom();
        // positiveModulo wraps any index into 0..15: slot -1 maps to 15 and slot 16 maps to 0, so
        // no index can throw.
        return renderAngles[Mth.positiveModulo(slot, renderAngles.length)];
    }

    public Random getRenderRandom(int slot) {
        // Reseeding from the fixed per-slot seed gives the same sequence for a slot on every
        // frame, which keeps its look stable.
        renderRandom.setSeed(getRenderSeed(slot));
        return renderRandom;
    }

    public long getRenderSeed(int slot) {
        ensureRenderRandom();
        return renderSeeds[Mth.positiveModulo(slot, renderSeeds.length)];
    }

    private void ensureRenderRandom() {
        // Both arrays are filled in the same pass, so checking one of them is enough.
        if (renderAngles != null) {
            return;
        }

        SecureRandom random = new SecureRandom();
        renderAngles = new int[SLOT_COUNT];
        renderSeeds = new long[SLOT_COUNT];
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            // nextInt(360) gives an angle from 0 to 359 degrees.
            renderAngles[slot] = random.nextInt(360);
            renderSeeds[slot] = random.nextLong();
        }
    }

    @Override
    public void tick() {
        super.tick();

        // Refilling happens only on the server. Clients see the result through the notifyUpdate
        // sync.
        if (level == null || level.isClientSide) {
            return;
        }

        // This runs after super.tick, so Create's depot processing for this tick has already acted
        // on the surface.
        refillFromInventory();
    }

    /**
     * 当托盘表面再次为空时，将 15 格中首个非空槽位的物品转移至托盘中
     */
    private void refillFromInventory() {
        DepotBehaviour depot = getBehaviour(DepotBehaviour.TYPE);
        // Nothing happens while the surface holds anything. At most one stack moves per tick, and
        // only onto an empty surface.
        if (depot == null || !depot.isEmpty()) {
            return;
        }
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack stored = inventory.getStackInSlot(slot);
            if (stored.isEmpty()) {
                continue;
            }
            // Asking for the item's max stack size empties the whole slot. For example, a slot of
            // 40 stone yields all 40.
            ItemStack taken = inventory.extractItem(slot, stored.getMaxStackSize(), false);
            if (!taken.isEmpty()) {
                depot.setHeldItem(new TransportedItemStack(taken));
                // This sends the new surface item to clients. The storage change itself is already
                // reported by the handler callback.
                notifyUpdate();
                return;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (level != null) {
            // Drops the 15 storage slots at the block position after the parent's destroy logic
            // has run.
            ItemHelper.dropContents(level, worldPosition, inventory);
        }
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The direction is ignored, so every side gets the same combined handler.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                SlBlockEntities.BRONZE_DEPOT.get(),
                (blockEntity, direction) -> blockEntity.getItemCapability()
        );
    }

    public IItemHandler getItemCapability() {
        // The handler is cached on first request. If DepotBehaviour is missing at that moment, the
        // surface part stays empty for the life of this instance.
        if (itemCapability == null) {
            itemCapability = createInventoryHandler();
        }
        return itemCapability;
    }

    /**
     * 以合并视图公开仓储与托盘表面。若 DepotBehaviour 不存在，则表面退化为不含任何槽位的空处理器。
     */
    private IItemHandler createInventoryHandler() {
        DepotBehaviour depot = getBehaviour(DepotBehaviour.TYPE);
        IItemHandler surface = depot == null ? new ItemStackHandler(0) : depot.itemHandler;
        return new SurfaceAwareItemHandler(inventory, surface);
    }


    @Override
    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(compound, registries, clientPacket);
        // Storage is written next to Create's own data under the key that read looks up.
        compound.put("Inventory", inventory.serializeNBT(registries));
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(compound, registries, clientPacket);

        // Tags without storage data leave the current storage untouched.
        if (!compound.contains("Inventory")) {
            return;
        }

        // Suppression stops change callbacks raised while loading from calling notifyUpdate,
        // though setChanged still runs. It is switched off again right after.
        inventory.setSuppressUpdates(true);
        inventory.deserializeNBT(registries, compound.getCompound("Inventory"));
        inventory.setSuppressUpdates(false);
    }

    /**
     * 处理玩家的取放物品交互。
     *
     * @param player 玩家
     * @param hand 玩家正在使用的手
     * @param ray 被交互的方块位置信息
     * @return 控制交互结果是否成功或失败
     */
    public InteractionResult use(Player player, InteractionHand hand, BlockHitResult ray) {
        if (this.level == null) {
            return InteractionResult.PASS;
        }

        boolean emptyHanded = player.getItemInHand(hand).isEmpty();
        // With an item in hand only the top face accepts the click. An empty hand works from any
        // face.
        if (!emptyHanded && ray.getDirection() != Direction.UP) {
            return InteractionResult.PASS;
        }

        // The client reports success so the hand swings. The real changes happen on the server.
        if (this.level.isClientSide) {
            return InteractionResult.SUCCESS;
        }

        if (emptyHanded) {
            boolean extracted = takeFromSurface(player);
            // Storage is touched only when the surface gave nothing, or when sneaking. For
            // example, sneaking with a surface item and three filled slots hands all four stacks
            // to the player.
            if (!extracted || player.isShiftKeyDown()) {
                // The |= keeps a true result from the surface step.
                extracted |= takeFromInventory(player, player.isShiftKeyDown());
            }
            if (!extracted) {
                return InteractionResult.PASS;
            }
            // A single sync covers both the surface and storage steps.
            notifyUpdate();
            return InteractionResult.SUCCESS;
        } else {
            return insert(player, hand, player.getItemInHand(hand));
        }
    }

    /**
     * 尝试从托盘表面取出物品。
     *
     * @param player 玩家
     * @return 是否成功取出物品
     */
    private boolean takeFromSurface(Player player) {
        DepotBehaviour depot = getBehaviour(DepotBehaviour.TYPE);
        if (depot == null) {
            return false;
        }
        ItemStack onSurface = depot.getHeldItemStack();
        if (onSurface.isEmpty()) {
            return false;
        }
        // Vanilla places the stack in the player's inventory and drops whatever does not fit.
        player.getInventory().placeItemBackInInventory(onSurface);
        depot.removeHeldItem();
        AllSoundEvents.DEPOT_PLOP.playOnServer(this.level, this.worldPosition);
        return true;
    }

    /**
     * 从 15 格仓储中取出物品。
     *
     * @param player 玩家
     * @param extractAll 为 true 时取出所有槽位的物品，否则只取出首个非空槽位的物品
     * @return 是否成功取出物品
     */
    private boolean takeFromInventory(Player player, boolean extractAll) {
        boolean extracted = false;
        for (int slot = 0; slot < this.inventory.getSlots(); slot++) {
            ItemStack stored = this.inventory.getStackInSlot(slot);
            if (stored.isEmpty()) {
                continue;
            }

            // Either count empties the whole slot. Sneaking uses the exact count, and a normal
            // click asks for the max stack size.
            int count = extractAll ? stored.getCount() : stored.getMaxStackSize();
            ItemStack taken = this.inventory.extractItem(slot, count, false);
            if (!taken.isEmpty()) {
                player.getInventory().placeItemBackInInventory(taken);
                extracted = true;
                // In single mode only the first non-empty slot is taken.
                if (!extractAll) {
                    break;
                }
            }
        }
        if (extracted) {
            AllSoundEvents.DEPOT_PLOP.playOnServer(this.level, this.worldPosition);
        }
        return extracted;
    }

    private InteractionResult insert(Player player, InteractionHand hand, ItemStack held) {
        // Inserts into storage only, filling matching stacks first. The copy leaves held untouched
        // for the count check. For example, holding 64 with room for 10 leaves a remainder of 54,
        // which becomes the new hand stack.
        ItemStack remainder = ItemHandlerHelper.insertItemStacked(this.inventory, held.copy(), false);
        // If nothing fit, the result is PASS and the hand is left as it was.
        if (remainder.getCount() == held.getCount()) {
            return InteractionResult.PASS;
        }
        player.setItemInHand(hand, remainder);
        AllSoundEvents.DEPOT_PLOP.playOnServer(this.level, this.worldPosition);
        notifyUpdate();
        return InteractionResult.SUCCESS;
    }
}
