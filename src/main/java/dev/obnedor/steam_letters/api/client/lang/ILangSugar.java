package dev.obnedor.steam_letters.api.client.lang;

import com.tterrag.registrate.util.nullness.NonNullSupplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * Derives translation keys from game objects. An implementer only supplies add(key, value), and
 * every helper ends in that call.
 */
public interface ILangSugar {
    /**
     * 向当前语言provider添加翻译条目
     *
     * @param key 翻译key
     * @param value 对应的文本
     */
    void add(String key, String value);

    /**
     * 为普通物品添加翻译，自动使用物品的 descriptionId
     *
     * @param item 物品
     * @param value 界面显示文本
     */
    default void addItem(Item item, String value) {
        // The key is the item's descriptionId, so the value replaces the display name that the
        // item's registry id gives it.
        add(item.getDescriptionId(), value);
    }

    /**
     * 为 Registrate 的物品组注册对象添加翻译
     *
     * @param entry 已经通过 {@code .item()} 注册好的物品条目
     * @param value 物品显示名称
     */
    default void addItem(NonNullSupplier<? extends Item> entry, String value) {
        // The supplier is resolved at once, so the entry must already be registered when
        // translations are generated.
        addItem(entry.get(), value);
    }

    /**
     * 为方块添加翻译, 自动使用方块的 descriptionId
     *
     * @param block 方块
     * @param value 方块显示名称
     */
    default void addBlock(Block block, String value) {
        add(block.getDescriptionId(), value);
    }

    /**
     * 为 Registrate 的方块组注册对象添加翻译
     *
     * @param entry 已经通过 {@code .block()} 注册好的方块条目
     * @param value 方块显示名称
     */
    default void addBlock(NonNullSupplier<? extends Block> entry, String value) {
        addBlock(entry.get(), value);
    }

    /**
     * 为流体添加翻译, 自动使用流体类型的 descriptionId
     *
     * @param fluid 流体
     * @param value 流体显示名称
     */
    default void addFluid(Fluid fluid, String value) {
        // The key comes from the FluidType and not the Fluid, so fluids that share one type also
        // share one translation key.
        add(fluid.getFluidType().getDescriptionId(), value);
    }

    /**
     * 为 Registrate 的流体组注册对象添加翻译
     *
     * @param entry 已经通过 {@code .fluid()} 注册好的流体条目
     * @param value 流体显示名称
     */
    default void addFluid(NonNullSupplier<? extends Fluid> entry, String value) {
        addFluid(entry.get(), value);
    }
}
