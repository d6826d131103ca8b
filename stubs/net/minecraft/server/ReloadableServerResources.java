// Stand-in for Minecraft's ReloadableServerResources (net.minecraft.server): the server's data (recipes) and the reload that loads it.
package net.minecraft.server;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

public class ReloadableServerResources {
    private final ICondition.IContext context;
    private final RecipeManager recipes;

    private ReloadableServerResources(ICondition.IContext context) {
        this.context = context;
        this.recipes = new RecipeManager(context);
    }

    public static CompletableFuture<ReloadableServerResources> loadResources(ResourceManager resources, ICondition.IContext context,
                                                                             Executor backgroundExecutor, Executor gameExecutor) {
        TagLoader.loadAndBind(resources);
        ReloadableServerResources server = new ReloadableServerResources(context);
        List<PreparableReloadListener> listeners = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent(server)).getListeners();

        // Every listener prepares, then waits until all have prepared and the previous listener has applied.
        CompletableFuture<Void> prepared = new CompletableFuture<>();
        AtomicInteger waiting = new AtomicInteger(listeners.size());
        CompletableFuture<Void> previous = CompletableFuture.completedFuture(null);
        for (PreparableReloadListener listener : listeners) {
            CompletableFuture<Void> after = previous;
            PreparableReloadListener.PreparationBarrier barrier = new PreparableReloadListener.PreparationBarrier() {
                @Override
                public <T> CompletableFuture<T> wait(T value) {
                    if (waiting.decrementAndGet() == 0) prepared.complete(null);
                    return prepared.thenCombine(after, (a, b) -> value);
                }
            };
            previous = listener.reload(barrier, resources, InactiveProfiler.INSTANCE, InactiveProfiler.INSTANCE, backgroundExecutor, gameExecutor);
        }
        return previous.thenApply(ignored -> server);
    }

    public ICondition.IContext getConditionContext() {
        return context;
    }

    public RecipeManager getRecipeManager() {
        return recipes;
    }

    public List<PreparableReloadListener> listeners() {
        // Only the recipe manager is listed here, while Minecraft's server resources also reload
        // functions, advancements and other data.
        return List.of(recipes);
    }
}
