/*
 * A reload listener that does no preparation of its own. It waits at the barrier until every
 * listener has finished preparing, then calls SlRecipeBuilders.inject on the RecipeManager it was
 * created with.
 */
package dev.obnedor.steam_letters.api.recipe;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import lombok.RequiredArgsConstructor;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Unit;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.crafting.RecipeManager;

/**
 * 在重新加载时，待准备阶段结束后将 {@link SlRecipeBuilders 已注册的配方}
 * 注入到 {@link RecipeManager} 中，同 id 的配方将会被覆盖
 */
@RequiredArgsConstructor
public class SlRecipeInjector implements PreparableReloadListener {
    /**
     * This is the manager of the reload that created this listener, not necessarily the one the
     * server uses now.
     */
    private final RecipeManager manager;

    @Override
    public CompletableFuture<Void> reload(PreparationBarrier barrier, ResourceManager resources,
                                          ProfilerFiller preparationsProfiler, ProfilerFiller reloadProfiler,
                                          Executor backgroundExecutor, Executor gameExecutor) {
        // Unit.INSTANCE is passed because there is no prepared data. The game executor keeps
        // inject on the main thread, as injectIfRunning does.
        return barrier.wait(Unit.INSTANCE).thenRunAsync(() -> SlRecipeBuilders.inject(this.manager), gameExecutor);
    }
}
