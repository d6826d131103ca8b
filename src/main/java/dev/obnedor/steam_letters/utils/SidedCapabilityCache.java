/*
 * Looks up a block capability at a target position from a given direction, querying the target's
 * face that points back toward the caller. On the server it keeps one BlockCapabilityCache per
 * direction, so repeated queries reuse that cache. On the client every call goes straight to the
 * level lookup without caching. clear() drops all the cached entries.
 */
package dev.obnedor.steam_letters.utils;

import java.util.EnumMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.BlockCapabilityCache;
import org.jetbrains.annotations.Nullable;

public class SidedCapabilityCache<T> {
    private final EnumMap<Direction, BlockCapabilityCache<T, Direction>> caches
            = new EnumMap<>(Direction.class);
    private final BlockCapability<T, Direction> capability;

    public SidedCapabilityCache(BlockCapability<T, Direction> capability) {
        this.capability = capability;
    }

    public @Nullable T get(Level level, BlockPos targetPos, Direction direction) {
        if (level instanceof ServerLevel serverLevel) {
            // Caches are keyed only by direction, so the first call for a direction fixes the
            // level and targetPos; later calls for that direction ignore those arguments until
            // clear() runs.
            BlockCapabilityCache<T, Direction> cache = caches.get(direction);
            if (cache == null) {
                cache = BlockCapabilityCache.create(capability, serverLevel, targetPos, direction.getOpposite());
                caches.put(direction, cache);
            }
            return cache.getCapability();
        } else {
            return level.getCapability(capability, targetPos, direction.getOpposite());
        }
    }

    public void clear() {
        caches.clear();
    }
}
