/*
 * Pairs a flywheel material with an optional block entity type supplier that falls back to the
 * default steam flywheel type.
 */
package dev.obnedor.steam_letters.api.machine;

import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlockEntity;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import java.util.function.Supplier;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** 蒸汽飞轮参数：包含材质与方块实体类型 */
@Getter
@AllArgsConstructor
public class SteamFlywheelSpec {
    /** 外观材质资源位置 */
    private final ResourceLocation material;
    /** 方块实体供应器；为 {@code null} 时使用默认类型 */
    private final Supplier<BlockEntityType<? extends SteamFlywheelBlockEntity>> blockEntityType;

    /** 获取方块实体类型；配置为空时使用默认蒸汽飞轮类型 */
    public BlockEntityType<? extends SteamFlywheelBlockEntity> getBlockEntityType() {
        // Either supplier is resolved on every call rather than cached, so the type is looked up
        // each time it is needed.
        return blockEntityType != null
                ? blockEntityType.get()
                : SlBlockEntities.STEAM_FLYWHEEL.get();
    }
}
