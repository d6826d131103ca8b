// Stand-in for NeoForge's AddReloadListenerEvent (net.neoforged.neoforge.event): lets mods add server data reload listeners.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.conditions.ICondition;

public class AddReloadListenerEvent extends Event {
    private final List<PreparableReloadListener> listeners;
    private final ReloadableServerResources serverResources;

    public AddReloadListenerEvent(ReloadableServerResources serverResources) {
        this.serverResources = serverResources;
        // Starts with the server's own listeners, so getListeners returns them too; NeoForge's
        // event starts empty and returns only the added listeners.
        this.listeners = new ArrayList<>(serverResources.listeners());
    }

    public void addListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    public List<PreparableReloadListener> getListeners() {
        return List.copyOf(listeners);
    }

    public ReloadableServerResources getServerResources() {
        return serverResources;
    }

    public ICondition.IContext getConditionContext() {
        return serverResources.getConditionContext();
    }
}
