// Stand-in for Minecraft's MinecraftServer (net.minecraft.server): server thread, task queue and reloadable data.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.conditions.ConditionContext;

public class MinecraftServer implements Executor {
    private final Thread serverThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ResourceManager resources;
    private ReloadableServerResources serverResources;
    private final ServerLevel overworld = new ServerLevel();

    public MinecraftServer(ResourceManager resources) {
        this.resources = resources;
        Bootstrap.bootStrap();
        reloadResources().join();
    }

    public CompletableFuture<Void> reloadResources() {
        return ReloadableServerResources.loadResources(resources, new ConditionContext(), Runnable::run, this)
                .thenAccept(loaded -> serverResources = loaded);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    // One server tick: queued tasks run, then the level ticks.
    public void tickServer() {
        // Queued tasks run at the start of each tick here, whereas Minecraft's server runs them
        // while waiting between ticks.
        runAllTasks();
        overworld.tick();
    }

    public RecipeManager getRecipeManager() {
        return serverResources.getRecipeManager();
    }

    public boolean isSameThread() {
        return Thread.currentThread() == serverThread;
    }

    @Override
    public void execute(Runnable task) {
        if (isSameThread()) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
